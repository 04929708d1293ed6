package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the Paytm All-in-One SDK's TransactionManager (billing SDK, not served). No payment
 * can be made here: every transaction answers unpaid (STATUS TXN_FAILURE). Only a test's own call
 * to setAnswerPaidForTest(true) makes it answer TXN_SUCCESS.
 */
public class TransactionManager {

    private static boolean answerPaid = false;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void setShowPaymentUrl(String url) {
        // no payment page is shown: the answer comes straight from startTransaction
    }

    public void startTransaction(Activity activity, int requestCode) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.orderId);
        response.putString("TXNAMOUNT", order.amount);
        if (answerPaid) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else {
            response.putString("STATUS", "TXN_FAILURE");
        }
        callback.onTransactionResponse(response);
    }
}
