/*
 * Pairs a document's name with its address as two fixed strings. No check is made that the address
 * is valid.
 */
package quavinia.com.fastinfoclass.Model_item.Documents;

public class Document_item {

    String document_name;
    String url;

    public Document_item(String document_name, String url) {
        this.document_name = document_name;
        this.url = url;
    }

    public String getDocument_name() {
        return document_name;
    }

    public String getUrl() {
        return url;
    }
}
