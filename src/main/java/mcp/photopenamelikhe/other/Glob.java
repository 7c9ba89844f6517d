package mcp.photopenamelikhe.other;

import android.graphics.Bitmap;

/**
 * Values shared between the screens.
 */
public class Glob
{
    /** The picture handed between the editor and the crop screen. */
    public static Bitmap selectedBitmap;
    /** The folder under external storage that saved images go to. */
    public static String Edit_Folder_name = "PhotoEditor";
}
