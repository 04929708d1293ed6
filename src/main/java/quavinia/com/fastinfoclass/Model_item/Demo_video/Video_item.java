/*
 * Keeps one video entry as six immutable strings that are given once to the constructor and read
 * back through one getter per field. Nothing here checks or parses them.
 */
package quavinia.com.fastinfoclass.Model_item.Demo_video;

public class Video_item {

    String name;
    String thumbnail;
    String description;
    String std_id;
    String location;
    String t_id;

    /**
     * Argument order matters because every parameter is a String, so swapped arguments are not
     * caught when compiling.
     */
    public Video_item(String name, String thumbnail, String description, String std_id, String location, String t_id) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.description = description;
        this.std_id = std_id;
        this.location = location;
        this.t_id = t_id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getStd_id() {
        return std_id;
    }

    public String getLocation() {
        return location;
    }

    public String getT_id() {
        return t_id;
    }
}
