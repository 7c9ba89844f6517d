package mcp.photopenamelikhe.getter_setter;

/**
 * One item of the background strip: a drawable resource id.
 */
public class BgList
{
    private int img_id;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }
}
