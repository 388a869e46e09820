/*
 * Robolectric tests for the MyProfile screen, opened from First's profile button with a stored
 * user. They cover the read-only view and the edit switch, local checks and the server's refusal
 * when saving, a successful save read back by logging in with the new password, and choosing,
 * cropping and uploading a picture. Native graphics mode makes bitmaps really encode and decode,
 * so the tests tell pictures apart by their pixel width.
 */
package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileTest extends StubTest {

    /**
     * Each constant is passed to findViewById as one control of the profile screen: the picture,
     * name, email, the two password fields, and the edit and save buttons.
     */
    private static final int PICTURE = R.style.Base_Widget_AppCompat_PopupMenu;
    private static final int NAME = R.style.Base_Widget_AppCompat_PopupMenu_Overflow;
    private static final int EMAIL = R.style.Base_Widget_AppCompat_PopupWindow;
    private static final int PASS = R.style.Base_Widget_AppCompat_ProgressBar;
    private static final int CPASS = R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;
    private static final int EDIT = R.style.Base_Widget_AppCompat_RatingBar;
    private static final int SAVE = R.style.Base_Widget_AppCompat_RatingBar_Indicator;

    private PreferenceHelper prefs() {
        return new PreferenceHelper(RuntimeEnvironment.getApplication());
    }

    private MyProfile open(String userId) {
        // The user id, name and email are stored before First is built, so the profile screen
        // starts with this user.
        prefs().putUserId(userId);
        prefs().putUserName("Ravi Kumar");
        prefs().putEmail("ravi@example.com");
        First home = Robolectric.buildActivity(First.class).setup().get();
        home.findViewById(R.id.profile).performClick();
        return Robolectric.buildActivity(MyProfile.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static EditText et(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    private static void image(File file, int w, int h, Bitmap.CompressFormat format) throws Exception {
        // Parent folders are created so the file can be written at any nested path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank w by h bitmap at quality 90; only its size matters to the checks.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    private static void save(MyProfile a, String name, String pass, String cpass) {
        et(a, NAME).setText(name);
        et(a, PASS).setText(pass);
        et(a, CPASS).setText(cpass);
        a.findViewById(SAVE).performClick();
    }

    @Test
    public void opensWithTheStoredUserAndEditShowsThePasswords() throws Exception {
        // The wait below passes only once the shown bitmap is 7 pixels wide, the size of this
        // file.
        image(new File(data, "files/img.example/ravi.png"), 7, 5, Bitmap.CompressFormat.PNG);
        prefs().putProfilePicture("http://img.example/ravi.png");
        MyProfile a = open("1");
        EditText name = et(a, NAME);
        assertEquals("Ravi Kumar", name.getText().toString());
        assertEquals("ravi@example.com", et(a, EMAIL).getText().toString());
        ImageView profile = (ImageView) a.findViewById(PICTURE);
        waitUntil(() -> profile.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) profile.getDrawable()).getBitmap().getWidth() == 7);

        View pass = a.findViewById(PASS);
        // Before edit is tapped, the name field is disabled and the password fields are gone.
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, pass.getVisibility());
        a.findViewById(EDIT).performClick();
        assertTrue(name.isEnabled());
        assertEquals(View.VISIBLE, pass.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(CPASS).getVisibility());
    }

    @Test
    public void savesNameAndPasswordAndTheNewPasswordLogsIn() throws Exception {
        MyProfile a = open("1");
        a.findViewById(EDIT).performClick();
        save(a, "Ravi K", "newpass", "newpass");
        waitUntil(a::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi K", prefs().getUserName());
        // profile_update is read from Const.PREF_NAME with false as the default, so it must have
        // been written.
        assertTrue(a.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE).getBoolean("profile_update", false));
        // %40 is the form-encoded @. A direct login with the new password returns the new name, so
        // the server stored both.
        String login = post("login.php", "app_id=7&email=ravi%40example.com&password=newpass");
        assertTrue(login, login.contains("Login successfully") && login.contains("Ravi K"));
    }

    @Test
    public void refusesInTheCodesOrderThenShowsTheServersRefusal() throws Exception {
        MyProfile a = open("99");
        a.findViewById(EDIT).performClick();
        // The name is checked first, so with a two-letter name the empty passwords are never
        // reached.
        save(a, "Al", "", "");
        assertEquals("Enter Valid Name", et(a, NAME).getError().toString());
        // A four-letter name passes, and a two-character password is refused.
        save(a, "Alan", "ab", "");
        assertEquals("Enter Valid Password", et(a, PASS).getError().toString());
        // Three characters pass, and the confirmation is then checked on its own field.
        save(a, "Alan", "abc", "ab");
        assertEquals("Enter Valid Password", et(a, CPASS).getError().toString());
        save(a, "Alan", "abc", "abd");
        assertEquals("Password Not Match!", ShadowToast.getTextOfLatestToast());
        // One toast in all: the earlier refusals were field errors, and only the mismatch used a
        // toast.
        assertEquals(1, ShadowToast.shownToastCount());
        save(a, "Alan", "abc", "abc");
        // Having passed every local check, the save reaches the server, which refuses user 99 and
        // leaves the screen open.
        waitUntil(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void picksCropsAndUploadsThePicture() throws Exception {
        MyProfile a = open("1");
        ShadowActivity sa = shadowOf(a);
        View profile = a.findViewById(PICTURE);
        profile.performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog's title and both item texts come from these resource strings.
        assertEquals(a.getString(R.dimen.design_tab_scrollable_min_width), dialog.getTitle().toString());
        assertEquals(a.getString(R.dimen.disabled_alpha_material_dark), dialog.getItems()[0].toString());
        assertEquals(a.getString(R.dimen.design_tab_text_size_2line), dialog.getItems()[1].toString());
        // Item 1 asks for the camera with request code TAKE_PHOTO.
        dialog.clickOnItem(1);
        ShadowActivity.IntentForResult camera = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(Const.TAKE_PHOTO, camera.requestCode);
        // The output file already exists before the camera is asked to write into it.
        assertTrue(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).exists());

        profile.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/3");
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picked, crop.intent.getData());
        // getIntExtra defaults to 0, so the product is 1 only when both aspect extras are set,
        // each to 1 or each to -1.
        assertEquals(1, crop.intent.getIntExtra("aspect_x", 0) * crop.intent.getIntExtra("aspect_y", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the cropped result itself: a 6 by 6 JPEG at the output the crop intent names.
        image(new File(output.getPath()), 6, 6, Bitmap.CompressFormat.JPEG);
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // The returned crop, 6 pixels wide, is now the shown picture.
        assertEquals(6, ((ImageView) profile).getDrawable().getIntrinsicWidth());

        a.findViewById(EDIT).performClick();
        save(a, "Ravi Kumar", "secret1", "secret1");
        waitUntil(a::isFinishing);
        // Saving uploads the cropped picture and stores the address the server gave back.
        assertEquals("http://api.example/uploads/user_1.png", prefs().getProfilePicture());
        try (InputStream in = new URL(prefs().getProfilePicture()).openStream()) {
            // A width of 6 shows the uploaded file is the cropped picture.
            assertEquals(6, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
