/*
 * Robolectric tests that drive LoginActivity through the google_custom and facebook_login buttons,
 * the email form and the forgot-password dialog, and check what a sign-in stores. A social sign-in
 * is simulated by clicking its button, taking the intent the activity started for a result, and
 * returning RESULT_OK with chosen extras. A finished sign-in is judged by the activity finishing,
 * First being started, the logged_in flag and the stored signup type. The facebook_login cases
 * also cover the profile tracker that waits for a matching profile.
 */
package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.Profile;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.quick.kannadnews.Extra.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StubTest {
    private LoginActivity activity;

    @Before
    public void open() {
        // The current profile is static across tests, so it is cleared before the activity reads
        // it and again after each test.
        Profile.setCurrentProfile(null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopTracker() {
        // Stopped before the reset below, so the null profile is not delivered to it.
        if (activity.profileTracker != null) {
            activity.profileTracker.stopTracking();
        }
        Profile.setCurrentProfile(null);
    }

    private void answer(int viewId, Intent data) {
        activity.findViewById(viewId).performClick();
        // Consumes the started intent, so each call pairs one click with one result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    private void type(int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    private PreferenceHelper signedIn(String type) throws Exception {
        // Waits for finishing first because the sign-in completes asynchronously after the click.
        waitUntil(activity::isFinishing);
        assertEquals(First.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getSharedPreferences(LoginActivity.MyPREFERENCES, Context.MODE_PRIVATE).getBoolean("logged_in", false));
        PreferenceHelper prefs = new PreferenceHelper(activity);
        assertEquals(type, prefs.getSignup_type());
        return prefs;
    }

    private void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void googleSignInCreatesTheUserAndOpensHome() throws Exception {
        answer(R.id.google_custom, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-42")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Asha Rao")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "asha@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, "http://img.example/asha.png"));
        PreferenceHelper prefs = signedIn("google");
        // A new google_custom user is expected to get id "2", while the email user in
        // emailLoginStoresTheUserAndOpensHome has "1".
        assertEquals("2", prefs.getUserId());
        assertEquals("Asha Rao", prefs.getUserName());
        assertEquals("asha@example.com", prefs.getEmail());
        assertEquals("http://img.example/asha.png", prefs.getProfilePicture());
    }

    @Test
    public void googleFailureServerErrorAndNoNetworkToast() throws Exception {
        // A result with no extras is the failed sign-in case: a toast, and the activity does not
        // finish.
        answer(R.id.google_custom, new Intent());
        assertEquals("Problem in google login.\n Please try after some time.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With answerWithStatus(500) in place, even a complete account is expected to end at the
        // unavailable toast.
        answerWithStatus(500);
        answer(R.id.google_custom, new Intent().putExtra(GoogleSignInAccount.EXTRA_ID, "g-42")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Asha Rao")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "asha@example.com"));
        waitForToast("Temperary Unavailable.\nPlease Try Again Later.");
        assertFalse(activity.isFinishing());

        // A null active network is what checkInternetConnection in AndyUtils treats as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.google_custom).performClick();
        assertEquals("No Internet Connection please try later..", ShadowToast.getTextOfLatestToast());
        // While offline, the click starts no sign-in screen at all.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void emailLoginStoresTheUserAndOpensHome() throws Exception {
        type(R.id.login_email, "ravi@example.com");
        type(R.id.login_password, "secret1");
        activity.findViewById(R.id.login).performClick();
        PreferenceHelper prefs = signedIn("manual");
        assertEquals("1", prefs.getUserId());
        assertEquals("Ravi Kumar", prefs.getUserName());
    }

    @Test
    public void emailLoginRefusesInvalidEmailAndWrongPassword() throws Exception {
        type(R.id.login_email, "ravi@example");
        type(R.id.login_password, "secret1");
        activity.findViewById(R.id.login).performClick();
        assertEquals("Enter Valid Email", ((EditText) activity.findViewById(R.id.login_email)).getError().toString());
        // ShadowToast starts empty in each test, so null shows the refusal raised no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(R.id.login_email, "ravi@example.com");
        // A well-formed address with the wrong password passes the field check and is refused by
        // the server's reply.
        type(R.id.login_password, "wrong1");
        activity.findViewById(R.id.login).performClick();
        waitForToast("Invalid email or password");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheEmail() throws Exception {
        activity.findViewById(R.id.forgot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.Email);
        // An incomplete address is caught on the dialog's field before anything is sent.
        email.setText("ravi@");
        dialog.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter Valid Email", email.getError().toString());

        email.setText("nobody@example.com");
        dialog.findViewById(R.id.btnLogin).performClick();
        waitForToast("Email not registered");
        // An unregistered address keeps the dialog open for another try.
        assertTrue(dialog.isShowing());

        email.setText("ravi@example.com");
        dialog.findViewById(R.id.btnLogin).performClick();
        waitForToast("Password reset link sent to ravi@example.com");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void facebookWithProfilePresentSignsIn() throws Exception {
        // With no current profile, the name in the result extras is enough to sign in.
        answer(R.id.facebook_login, new Intent().putExtra(LoginButton.EXTRA_USER_ID, "fb-9").putExtra(LoginButton.EXTRA_NAME, "Meena S"));
        PreferenceHelper prefs = signedIn("manual");
        assertEquals("Meena S", prefs.getUserName());
        // The stored picture address is built from the user id fb-9 in the result.
        assertEquals("http://img.example/profile/fb-9.png", prefs.getProfilePicture());
    }

    @Test
    public void facebookWaitsForTheNewUsersProfile() throws Exception {
        // A profile for a different user, fb-1, is already current and must not be taken for fb-9.
        Profile.setCurrentProfile(new Profile("fb-1", "Ravi K"));
        answer(R.id.facebook_login, new Intent().putExtra(LoginButton.EXTRA_USER_ID, "fb-9"));
        // Running the main looper's queued tasks shows the activity still waiting rather than
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(activity.profileTracker.isTracking());
    }

    @Test
    public void facebookWithProfileArrivingLaterSignsIn() throws Exception {
        // This result carries no name, so the activity has to wait for a profile.
        answer(R.id.facebook_login, new Intent().putExtra(LoginButton.EXTRA_USER_ID, "fb-9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(activity.profileTracker.isTracking());

        // The tracker reacts to this matching profile and finishes the sign-in with its name.
        Profile.setCurrentProfile(new Profile("fb-9", "Meena S"));
        assertEquals("Meena S", signedIn("manual").getUserName());
        // The tracker is stopped once it has delivered the profile.
        assertFalse(activity.profileTracker.isTracking());
    }
}
