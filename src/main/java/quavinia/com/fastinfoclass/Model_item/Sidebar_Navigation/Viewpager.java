/*
 * Pairs an image string with a value string; both stay null until setImages assigns them together.
 */
package quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation;

public class Viewpager {

    String image,value;

    public String getImages(){
        return image;
    }

    public String getValues(){
        return value;
    }

    public void setImages(String images,String values){
        this.image = images;
        this.value = values;
    }

}
