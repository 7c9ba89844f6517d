/*
 * Runs the app's screens under Robolectric. Each test starts MainActivity with setup, clicks its
 * fields directly or injects activity results, and may build a child screen from the intent the
 * editor started and feed that screen's result back. Helpers pick colours in the picker dialog,
 * build touch events, and add a text sticker by sending the extras that AddtextActivity's Done
 * sends.
 */
package mcp.photopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import mcp.photopenamelikhe.New.ShareActivity;
import mcp.photopenamelikhe.other.FontList;
import mcp.photopenamelikhe.other.Glob;
import mcp.photopenamelikhe.sticker.ClipArt;
import mcp.photopenamelikhe.sticker.StickerTextView;

/** The editor, run from MainActivity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * setup creates, starts, resumes and shows the activity, so its views are laid out before a
     * test reads their sizes.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs tasks posted to the main looper, such as a RecyclerView laying out its rows after a
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a swatch of the open colour picker, then the button; gives the swatch's colour. */
    static int pickColor(int swatchIndex, int button) {
        // The first child of the dialog's content view holds the swatches; each swatch has a
        // ColorDrawable background.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View swatch = ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(swatchIndex);
        swatch.performClick();
        dialog.getButton(button).performClick();
        idle();
        // The colour is read from the tapped swatch, so the test compares it with what the OK
        // handler applied.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    static int resIdOf(android.graphics.drawable.Drawable drawable) {
        // The shadow records which resource a drawable came from, so it can be compared with the
        // editor's id arrays.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void opensWithItsViewsTheStartingPictureAndSixteenBackgrounds() {
        // Set before start, because the editor shows this exact bitmap instance when it opens.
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
        // The background button shows the strip. The idle lets the RecyclerView create its rows
        // before row 2 is tapped.
        activity.bg.performClick();
        assertEquals(View.VISIBLE, activity.rl_background.getVisibility());
        idle();
        activity.rv_bg.getChildAt(2).performClick();
        assertEquals(activity.bg_id[2], resIdOf(activity.cropped_image.getDrawable()));

        // The gradient button reuses the same RecyclerView with a 15-item list.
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
        // OK paints the swatch colour as the canvas background and clears the drawable's bitmap.
        int picked = pickColor(4, DialogInterface.BUTTON_POSITIVE);
        assertEquals(picked, ((ColorDrawable) activity.cropped_image.getBackground()).getColor());
        assertNull(((BitmapDrawable) activity.cropped_image.getDrawable()).getBitmap());

        activity.color.performClick();
        // The negative button keeps the colour picked before.
        pickColor(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(picked, ((ColorDrawable) activity.cropped_image.getBackground()).getColor());
    }

    @Test
    public void backClosesTheEditor() {
        MainActivity activity = start();
        activity.Back.performClick();
        assertTrue(activity.isFinishing());
    }

    static StickerTextView addText(MainActivity activity, boolean patternOn, boolean combinationOn) {
        // Request code 3 with a full set of Done extras adds a text sticker without opening that
        // screen.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("TEXT", "Hello")
                .putExtra("TEXT_COLOR", Color.RED).putExtra("TEXT_TYPEFACE_POS", 1)
                .putExtra("TEXT_PATTERN_POS", 2).putExtra("TEXT_PATTERN_ENABLED", patternOn)
                .putExtra("TEXT_SHADER_POS", 1).putExtra("TEXT_SHADER_ENABLED", combinationOn));
        return activity.stickerTextView;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // An obtained event has raw coordinates equal to its x and y, which StickerView and Crope
        // read. dispatchTouchEvent routes the event through the view's children.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A down and an up at the same spot with no time between count as a single tap for
        // GestureDetector.
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void stickerStripTogglesAndTappedItemsBecomeClipArt() {
        MainActivity activity = start();
        // The same button shows and hides the strip.
        activity.sticker.performClick();
        assertEquals(View.VISIBLE, activity.rl_sticker.getVisibility());
        activity.sticker.performClick();
        assertEquals(View.GONE, activity.rl_sticker.getVisibility());
        // Both taps add a ClipArt after the canvas's one existing child. The strip does not have
        // to be visible for this.
        ViewGroup row = (ViewGroup) activity.rv_sticker.getChildAt(0);
        row.getChildAt(0).performClick();
        row.getChildAt(17).performClick();
        assertEquals(3, activity.editLayout.getChildCount());
        ClipArt second = (ClipArt) activity.editLayout.getChildAt(2);
        // A sticker's child 0 is its main view.
        assertEquals(activity.sticker_id[17], resIdOf(((ImageView) second.getChildAt(0)).getDrawable()));
    }

    @Test
    public void textStickerShowsTheTextInItsColourFontAndPaint() {
        MainActivity activity = start();
        TextView text = (TextView) addText(activity, true, false).getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // Position 1 loads FontList.fontNames[1], so the shadow's family name ends with that file
        // name.
        assertTrue(shadowOf(text.getTypeface()).getFontDescription().getFamilyName().endsWith(FontList.fontNames[1]));
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        // The pattern flag gives a BitmapShader, the combination flag gives a LinearGradient, and
        // with both off there is no shader.
        assertTrue(((TextView) addText(activity, false, true).getChildAt(0)).getPaint().getShader() instanceof LinearGradient);
        assertNull(((TextView) addText(activity, false, false).getChildAt(0)).getPaint().getShader());
    }

    @Test
    public void stickersMoveResizeFadeAndDelete() {
        MainActivity activity = start();
        StickerTextView text = addText(activity, false, false);
        // addStickerAt(0) adds the first sticker as a ClipArt, stored in activity.clipArt.
        activity.addStickerAt(0);
        ClipArt clipArt = activity.clipArt;
        idle();
        View delete = clipArt.getChildAt(1);
        float x = clipArt.getX();
        // The drag keeps the finger offset, so x rises by exactly 30. A move this far is no tap,
        // so the handles stay hidden.
        touch(clipArt, MotionEvent.ACTION_DOWN, 100, 100);
        touch(clipArt, MotionEvent.ACTION_MOVE, 130, 140);
        touch(clipArt, MotionEvent.ACTION_UP, 130, 140);
        assertEquals(x + 30, clipArt.getX(), 0.1);
        assertEquals(View.GONE, delete.getVisibility());

        tap(clipArt, 100, 100);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Touch down on the resize handle at 0 with size 250 by 250, then a move to (50, 20),
        // gives 300 by 270.
        touch(clipArt.getChildAt(2), MotionEvent.ACTION_DOWN, 0, 0);
        touch(clipArt.getChildAt(2), MotionEvent.ACTION_MOVE, 50, 20);
        assertEquals(300, clipArt.getLayoutParams().width);
        assertEquals(270, clipArt.getLayoutParams().height);

        // Tapping the text sticker hides the clip art's handles and shows its own.
        tap(text, 150, 100);
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, text.getChildAt(1).getVisibility());

        touch(text, MotionEvent.ACTION_DOWN, 150, 100);
        // Waiting a second passes the long-press timeout, so the detector's posted long press runs
        // before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(text, MotionEvent.ACTION_UP, 150, 100);
        assertEquals(View.VISIBLE, activity.opacityShapeLayout.getVisibility());
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());
        // The bar was bound to the text sticker by the long press, so its alpha follows.
        activity.opacityShapeSeekBar.setProgress(40);
        assertEquals(0.4f, text.getAlpha(), 0.01f);

        // A click on the canvas closes the panel, brings the bottom bar back and hides the
        // sticker's handles.
        activity.editLayout.performClick();
        assertEquals(View.GONE, activity.opacityShapeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertEquals(View.GONE, text.getChildAt(1).getVisibility());

        tap(clipArt, 100, 100);
        // The tap shows the delete handle first; its click then removes the sticker from the
        // canvas.
        delete.performClick();
        assertNull(clipArt.getParent());
    }

    @Test
    public void addTextScreenReturnsTheChosenTextAndBackReturnsNothing() {
        MainActivity activity = start();
        activity.add_text.performClick();
        // The recorded intent is used both to build the text screen and as the request that routes
        // its result back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddtextActivity screen = Robolectric.buildActivity(AddtextActivity.class, request).setup().get();
        screen.editText.setText("Name");
        screen.findViewById(R.id.text_color).performClick();
        int color = pickColor(4, DialogInterface.BUTTON_POSITIVE);
        screen.fontSpinner.setSelection(1);
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.lv_pattern)).getChildAt(0)).getChildAt(3).performClick();
        screen.patternCheck.performClick();
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("TEXT_PATTERN_POS", 0));
        shadowOf(activity).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TextView text = (TextView) activity.stickerTextView.getChildAt(0);
        assertEquals("Name", text.getText().toString());
        assertEquals(color, text.getCurrentTextColor());
        assertTrue(shadowOf(text.getTypeface()).getFontDescription().getFamilyName().endsWith(FontList.fontNames[1]));
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);

        // Back on a second screen sends RESULT_CANCELED with no data, which the editor answers
        // with a toast.
        AddtextActivity left = Robolectric.buildActivity(AddtextActivity.class, request).setup().get();
        left.onBackPressed();
        shadowOf(activity).receiveResult(request, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        assertEquals("Not Selected!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsCutWhereTheFrameIsDragged() {
        MainActivity activity = start();
        activity.gallery.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Gallery starts an ACTION_PICK, and cancelling that pick also shows the toast.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Not Selected!!!", ShadowToast.getTextOfLatestToast());

        // A red 200 by 100 photo whose bottom right quarter is blue.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(100, 50, 200, 100, blue);
        // A picked image Uri makes the editor start the crop screen for a result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric's MediaStore hands back a blank bitmap for any image; the photo stands for the decoded one.
        Glob.selectedBitmap = photo;
        Crope crope = Robolectric.buildActivity(Crope.class, crop).setup().get();
        // The photo is fitted to the 320 pixel wide screen (1.6 times) and centred; the frame is 160 pixels.
        float photoTop = (crope.image.getHeight() - 160) / 2f;
        touch(crope.frame, MotionEvent.ACTION_DOWN, 0, 0);
        // The frame starts at the origin, so a down at (0, 0) leaves no offset and the move puts
        // its corner at (100, 50) in photo pixels, the top left of the blue quarter.
        touch(crope.frame, MotionEvent.ACTION_MOVE, 160, photoTop + 80);
        crope.findViewById(R.id.crop_done).performClick();
        // Crope returns no data; the cut picture reaches the editor through Glob.selectedBitmap.
        shadowOf(activity).receiveResult(crop, shadowOf(crope).getResultCode(), null);
        Bitmap cut = ((BitmapDrawable) activity.cropped_image.getDrawable()).getBitmap();
        assertEquals(100, cut.getWidth());
        assertEquals(50, cut.getHeight());
        assertEquals(Color.BLUE, cut.getPixel(0, 0));
        assertEquals(Color.BLUE, cut.getPixel(99, 49));
    }

    static Intent saveWithText(MainActivity activity) {
        addText(activity, false, false);
        // Saving needs mounted external storage, so that is set before the click.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.save.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void saveNeedsTextAndStorageAndWritesTheCanvasAsJpeg() throws Exception {
        MainActivity activity = start();
        // With no text the save is refused, and no folder is created.
        activity.save.performClick();
        assertEquals("Please Write something here..!!!", ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        assertFalse(folder.exists());

        Intent share = saveWithText(activity);
        assertEquals("Successfully Saved!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("IMAGE_PATH"));
        assertEquals(folder, saved.getParentFile());
        // Saved files are named Image-<number>.jpg.
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG is the same size as the canvas.
        assertEquals(activity.editLayout.getWidth(), image.getWidth());
        assertEquals(activity.editLayout.getHeight(), image.getHeight());
        // Earlier saves are kept: the name counts up past those taken.
        for (int n = 0; n < 1000; n++) new File(folder, "Image-" + n + ".jpg").createNewFile();
        assertEquals("Image-1000.jpg", new File(saveWithText(activity).getStringExtra("IMAGE_PATH")).getName());

        // With storage unmounted the editor shows a toast and does not save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.save.performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareShowsTheSavedImageAndSendsIt() {
        MainActivity activity = start();
        Intent saved = saveWithText(activity);
        // The share screen is built from the intent the editor started after saving.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, saved).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        assertEquals(activity.editLayout.getWidth(), shown.getWidth());
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // EXTRA_STREAM is the file Uri of the same saved path.
        assertEquals(Uri.fromFile(new File(saved.getStringExtra("IMAGE_PATH"))), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
