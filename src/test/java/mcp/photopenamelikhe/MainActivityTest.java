package mcp.photopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import mcp.photopenamelikhe.other.Glob;

/** The editor's own jobs: opening, backgrounds, gradients, colour and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int resIdOf(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void opensWithItsViewsTheStartingPictureAndSixteenBackgrounds() {
        Glob.selectedBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        MainActivity activity = start();
        assertSame(Glob.selectedBitmap, ((BitmapDrawable) activity.cropped_image.getDrawable()).getBitmap());
        assertEquals(16, activity.rv_bg.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.rl_background.getVisibility());
        assertEquals(View.GONE, activity.opacityShapeLayout.getVisibility());
        assertTrue(activity.editLayout.getWidth() > 0 && activity.editLayout.getHeight() > 0);
        assertNotNull(activity.mInterstitialAdMob);
    }

    @Test
    public void backgroundAndGradientStripsPutTheTappedPictureOnTheCanvas() {
        MainActivity activity = start();
        activity.bg.performClick();
        assertEquals(View.VISIBLE, activity.rl_background.getVisibility());
        idle();
        activity.rv_bg.getChildAt(2).performClick();
        assertEquals(activity.bg_id[2], resIdOf(activity.cropped_image.getDrawable()));

        activity.gradient.performClick();
        idle();
        assertEquals(15, activity.rv_bg.getAdapter().getItemCount());
        activity.rv_bg.getChildAt(1).performClick();
        assertEquals(activity.gradient_id[1], resIdOf(activity.cropped_image.getDrawable()));
    }

    @Test
    public void colorOkPaintsTheBackgroundAndCancelChangesNothing() {
        MainActivity activity = start();
        activity.color.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View swatch = ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(4);
        swatch.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        int picked = ((ColorDrawable) swatch.getBackground()).getColor();
        assertEquals(picked, ((ColorDrawable) activity.cropped_image.getBackground()).getColor());
        assertNull(((BitmapDrawable) activity.cropped_image.getDrawable()).getBitmap());

        activity.color.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(1).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(picked, ((ColorDrawable) activity.cropped_image.getBackground()).getColor());
    }

    @Test
    public void backClosesTheEditor() {
        MainActivity activity = start();
        activity.Back.performClick();
        assertTrue(activity.isFinishing());
    }
}
