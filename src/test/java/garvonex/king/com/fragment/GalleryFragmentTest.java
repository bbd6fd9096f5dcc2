/*
 * Tests the gallery page from end to end: background loading of its forty cells, saving the
 * selected picture to storage, sharing it through a content Uri and opening the viewer. Results
 * are compared byte for byte with the bundled assets. The failure path is forced by putting a
 * plain file where the storage folder belongs.
 */
package garvonex.king.com.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import garvonex.king.com.Pages;
import garvonex.king.com.R;
import garvonex.king.com.StoragePaths;
import garvonex.king.com.act.MainActivity;
import garvonex.king.com.act.PicTouchAct;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

  @Test
  public void showsFortyPicturesLoadedInTheBackground() throws Exception {
    GalleryFragment page = (GalleryFragment) Pages.open(Pages.start(), R.id.gallery);
    assertEquals(40, page.gallery.getCount());
    ImageView shown = (ImageView) page.gallery.getChildAt(0);
    // The first visible cell gets its 120 px wide picture once the background decode finishes.
    assertEquals(120, Pages.awaitPicture(shown).getBitmap().getWidth());

    // A cell not shown yet gets its picture later; once loaded it comes back at once.
    ImageView last = (ImageView) page.galleryAdapter.getView(39, null, page.gallery);
    // The first getView for cell 39 returns before the decode, so the view is still empty; after
    // the load, the cache fills a fresh view at once.
    assertNull(last.getDrawable());
    Pages.awaitPicture(last);
    assertNotNull(((ImageView) page.galleryAdapter.getView(39, null, page.gallery)).getDrawable());
  }

  @Test
  public void downloadSavesTheSelectedPictureOrSaysItFailed() throws Exception {
    MainActivity activity = Pages.start();
    GalleryFragment page = (GalleryFragment) Pages.open(activity, R.id.gallery);
    // Selection 2 is the third picture, image/image_3.jpg, which is saved under its bare file
    // name.
    page.gallery.setSelection(2);
    page.downloadButton.performClick();
    File saved = new File(StoragePaths.appDir, "image_3.jpg");
    assertEquals(activity.getString(R.string.saved_success) + " " + saved.getAbsolutePath(),
        ShadowToast.getTextOfLatestToast());
    try (InputStream in = activity.getAssets().open("image/image_3.jpg")) {
      assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
    }

    // A file where the folder should be keeps the folder from being made.
    saved.delete();
    // Both the file and the folder are removed so the plain file can take the folder's path; the
    // last delete leaves nothing behind for other tests.
    new File(StoragePaths.appDir).delete();
    assertTrue(new File(StoragePaths.appDir).createNewFile());
    page.downloadButton.performClick();
    assertEquals(activity.getString(R.string.saved_failed), ShadowToast.getTextOfLatestToast());
    new File(StoragePaths.appDir).delete();
  }

  @Test
  public void shareOpensAChooserForTheJpegStream() throws Exception {
    MainActivity activity = Pages.start();
    GalleryFragment page = (GalleryFragment) Pages.open(activity, R.id.gallery);
    page.shareButton.performClick();
    // Share starts a chooser that wraps an ACTION_SEND intent, rather than starting the send
    // itself.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    // Another app reads the picture through the stream's Uri.
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    try (InputStream in = activity.getAssets().open("image/image_1.jpg");
        InputStream shared = activity.getContentResolver().openInputStream(stream)) {
      // With the selection left unchanged, the shared Uri gives the first picture's bytes, read
      // through the content resolver.
      assertArrayEquals(in.readAllBytes(), shared.readAllBytes());
    }
  }

  @Test
  public void tappingAPictureOpensTheViewer() {
    MainActivity activity = Pages.start();
    GalleryFragment page = (GalleryFragment) Pages.open(activity, R.id.gallery);
    page.gallery.performItemClick(null, 4, 4);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(PicTouchAct.class.getName(), intent.getComponent().getClassName());
    // Position 4 opens the fifth picture, and its path travels as the imagePath extra.
    assertEquals("image/image_5.jpg", intent.getStringExtra("imagePath"));
  }
}
