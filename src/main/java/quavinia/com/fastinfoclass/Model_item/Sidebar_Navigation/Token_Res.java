/*
 * Gson fills both fields by reflection, so their names must match the JSON keys. When body is
 * missing from the reply, getBody returns null.
 */
package quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation;

/**
 * Gson body of init_Transaction.php: {"body":{"txnToken":"..."}}.
 */
public class Token_Res {

    Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        String txnToken;

        public String getTxnToken() {
            return txnToken;
        }
    }
}
