/*
 * Decodes the file once for display. Share wraps a file Uri of the same path in an ACTION_SEND
 * intent typed image/jpeg and hands it to the system chooser.
 */
package mcp.photopenamelikhe.New;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.File;

import mcp.photopenamelikhe.R;

/**
 * Shows the saved JPEG named by the IMAGE_PATH extra; Share sends it through a chooser.
 */
public class ShareActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final String path = getIntent().getStringExtra("IMAGE_PATH");
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.share).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            startActivity(Intent.createChooser(send, "Share Image"));
        });
    }
}
