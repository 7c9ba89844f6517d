package mcp.photopenamelikhe;

/**
 * Told which background drawable was tapped in the background strip.
 */
public interface BgItemClickListener
{
    void onBgItemClick(int id);
}
