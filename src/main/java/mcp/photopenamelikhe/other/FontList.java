package mcp.photopenamelikhe.other;

/**
 * The font files in the "style/" asset folder; a text sticker's typeface position indexes this.
 */
public class FontList
{
    public static String[] fontNames = {"DejaVuSansMono.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSerifCondensed-Bold.ttf"};
}
