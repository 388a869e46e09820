/*
 * Runs the login screen, which offers email and password login, Google sign-in, Facebook login and
 * a forgot-password dialog. Email and Facebook logins go through Volley, and separate listener
 * classes handle their replies by reaching back into this activity's preferenceHelper,
 * sharedpreferences1 and requestQueue. Google sign-in starts a system intent, returns through
 * onActivityResult, then calls the server through a Retrofit client. Every successful path sets
 * logged_in in MyPrefs1, saves the user's details, opens First and finishes this screen.
 */
package com.quick.kannadnews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quick.kannadnews.Aadapter.Adaptor3;
import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.Interface.Service1;
import com.quick.kannadnews.New.ServiceGenerator;
import com.quick.kannadnews.model.Login.Datum;
import com.quick.kannadnews.model.Login.Loginm;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.utils.AppController;
import com.quick.kannadnews.utils.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
private GoogleSignInOptions gso;
private GoogleApiClient mGoogleApiClient;
String productname;
 ArrayList<Datum> data;
    ArrayList<Loginm> data1;
/**
 * Request code passed to startActivityForResult in signIn and matched in onActivityResult to pick
 * out the Google result.
 */
private int RC_SIGN_IN=100;
private SignInButton btn_google;
    /**
     * Static, so every instance shares it; onCreate replaces these lists with empty ones each time
     * the screen is created.
     */
    static ArrayList<String> namelists;
    static ArrayList<String> urllists;
    static String userid;
    Adaptor3 adaptor;
    ImageButton google_custom;
    /**
     * Name of the preferences file that holds the logged_in flag; the response listeners open the
     * file by this name too.
     */
    public static final String MyPREFERENCES = "MyPrefs1";
    public static final String Name1 = "Name1";
    SharedPreferences sharedpreferences1;
    /**
     * Set each time Forgot opens a dialog and read through getForgotEmail; it is null until the
     * first dialog is opened.
     */
    private EditText Forgot_email;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    Button signup,login;
    ProgressBar progressBar;
    EditText login_email,login_password;
    Loginm info;
    /**
     * Public because the response listeners write the user's name, id, picture, email and signup
     * type through it.
     */
    public PreferenceHelper preferenceHelper;
    RequestQueue requestQueue;
    CallbackManager callbackManager;
    /**
     * Read by ProfileChangeListener, which stops it once it has handled a changed profile.
     */
    ProfileTracker profileTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created before any view is wired up, because the click and reply paths all use it.
        preferenceHelper = new PreferenceHelper(this);
        gridLayoutManager = new GridLayoutManager(this,2);
        data = new ArrayList<>();
        namelists = new ArrayList<>();
        data1= new ArrayList<>();
        urllists= new ArrayList<>();
        google_custom=(ImageButton)findViewById(R.id.google_custom);
        google_custom.setOnClickListener(this);
        login_email = (EditText) findViewById(R.id.login_email);
        login_password = (EditText) findViewById(R.id.login_password);
        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(this);
        findViewById(R.id.forgot).setOnClickListener(this);
        requestQueue = AppController.getInstance().getRequestQueue();
        // This must exist before the Facebook button registers with it and before onActivityResult
        // forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        ((LoginButton) findViewById(R.id.facebook_login)).registerCallback(callbackManager, new FacebookLoginCallback(this));
        // Asks Google for the email as well as the default profile; handleSignInResult sends that
        // email to the server.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        //Initializing google api client
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // A non-empty message extra only triggers a fixed toast, and the extra's own text is not
        // shown.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("message"))) {
            Toast.makeText(this,"no dataforadd found...",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.google_custom:
                // Only Google sign-in checks connectivity at this point; the email login relies on
                // Volley's error listener, and the forgot dialog runs its own check.
                if (isNetworkConnected()) {
                    signIn();
                }
                else{
                    Toast.makeText(this,"No Internet Connection please try later..",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login:
                if (checkform()) {
                    login();
                }
                break;
            case R.id.forgot:
                Forgot();
                break;
        }
    }

    /**
     * Returns true only when both fields pass. Otherwise it marks the first failing field with an
     * error, so an invalid email hides any password error until the email is corrected.
     */
    public boolean checkform(){
        String email = login_email.getText().toString();
        String pass = login_password.getText().toString();

        if(!isValidEmail(email)) {
            login_email.setError("Enter Valid Email");
        }
        else if(!isValidPass(pass)) {
            login_password.setError("Enter Valid Password");
        }
        else{
            return true;
        }
        return false;
    }

    /**
     * Requires a local part of letters, digits, underscore, hyphen or plus, with optional dotted
     * segments, then an at sign, then a domain whose last dotted segment has two or more letters.
     * A domain with no dot fails.
     */
    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Accepts any string of three or more characters, counted before trimming: two characters
     * fail, and three spaces pass.
     */
    private boolean isValidPass(String pass) {
        if (pass != null && pass.length() >= 3) {
            return true;
        }
        return false;
    }

    /**
     * Sends app_id, the trimmed email and the trimmed password as a Volley POST. The app_id comes
     * from WelcomeActivity's static id. LoginResponseListener or LoginErrorListener handles the
     * reply.
     */
    public void login(){
        Toast.makeText(LoginActivity.this,"LOADING...",Toast.LENGTH_SHORT).show();
        HashMap<String, String> params = new HashMap<>();

        params.put("app_id", WelcomeActivity.id);
        params.put("email", login_email.getText().toString().trim());
        params.put("password", login_password.getText().toString().trim());
        System.out.println("URL <==> " + Const.LOGIN);
        // only the parameter names are printed so the password stays out of the log
        System.out.println("Request Data<==> " + params.keySet());
        requestQueue.add(new CustomRequest(Const.POST, Const.LOGIN, params, new LoginResponseListener(this), new LoginErrorListener(this)));
    }

    /**
     * ProfileChangeListener calls this with the new profile and its stored id. The profile must be
     * non-null, because its name and its 200 by 200 picture URI are read directly.
     * SignupResponseListener or SignupErrorListener removes the progress dialog shown here.
     */
    public void facebookLogin(Profile profile, String id) {
        AndyUtils.showCustomProgressDialog(this, "LOADING...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("signup_type", "facebook");
        params.put("app_id", WelcomeActivity.id);
        params.put("signup_id", id);
        params.put("name", profile.getName());
        params.put("profile_picture", profile.getProfilePictureUri(200, 200).toString());
        requestQueue.add(new CustomRequest(Const.POST, Const.LOGIN_OTHER, params, new SignupResponseListener(this), new SignupErrorListener(this)));
    }
    /**
     * The account picker's result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * On success, posts the Google account's id, name, email and photo as a google signup through
     * a Retrofit Service1 client. When the reply arrives, it saves the first returned user record,
     * sets logged_in, opens First and finishes. A failed sign-in only shows a toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            Toast.makeText(LoginActivity.this,"LOADING...",Toast.LENGTH_SHORT).show();
            GoogleSignInAccount acct = result.getSignInAccount();
            //Getting details from google signin accounts
            String personName = acct.getDisplayName();
            String personEmail = acct.getEmail();
            String id = acct.getId();
            Uri personPhoto = acct.getPhotoUrl();


            HashMap<String, String> params = new HashMap<>();
            params.put("signup_type", "google");
            params.put("app_id", WelcomeActivity.id);
            params.put("signup_id", id);
            params.put("name", personName);
            params.put("email", personEmail);


            // A missing or empty photo URI is sent as an empty string, so the request carries the
            // profile_picture key in both cases.
            if(personPhoto != null && !personPhoto.equals(Uri.EMPTY)){
                params.put("profile_picture", personPhoto.toString());
            }else{
                params.put("profile_picture", "");
            }


            System.out.println("URL <==> " + Const.SIGNUP);
            System.out.println("Request Data<==> " + params.toString());

            Service1 request = ServiceGenerator.createService(Service1.class, "admin", "password");
            // Retrofit's enqueue runs the call off the main thread and delivers onResponse or
            // onFailure back on it; the screen stays open until then.
            final Call<Loginm> call = request.getJSONLogin(params);
            call.enqueue(new Callback<Loginm>() {
                @Override
                public void onResponse(Call<Loginm> call, Response<Loginm> response) {

                    System.out.println("Response<==> " + response.toString());

                    try {
                        // A null body or an empty data list throws inside this try, so it lands in
                        // the catch and shows the retry toast.
                        Loginm loginm = response.body();
                            Log.d("mdemk", response.body().getMsg());

                            Log.d("allmymedias>>", "" + loginm);
                            sharedpreferences1 = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences1.edit();
                            editor.putBoolean("logged_in", true);
                            editor.commit();
                            Log.d("feji", "" + response.body().getData().size());
                            preferenceHelper.putUserName(response.body().getData().get(0).getName().toString());
                            preferenceHelper.putUserId(loginm.getData().get(0).getUserId().toString());
                            // The picture is saved only when Google supplied one; otherwise the
                            // helper keeps whatever value it held before.
                            if(personPhoto != null && !personPhoto.equals(Uri.EMPTY)){
                                preferenceHelper.putProfilePicture(personPhoto.toString());
                            }


                            preferenceHelper.putEmail(loginm.getData().get(0).getEmail().toString());
                            preferenceHelper.putSignup_type("google");
                            Intent person = new Intent(LoginActivity.this, First.class);
                            startActivity(person);
                            setResult(Activity.RESULT_OK);
                            finish();

                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this,"Temperary Unavailable.\nPlease Try Again Later.",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<Loginm> call, Throwable t) {
                    Toast.makeText(LoginActivity.this,"Temperary Unavailable.\nPlease Try Again Later.",Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this,"Problem in google login.\n Please try after some time.",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        /** Google Login **/
        if (requestCode == RC_SIGN_IN) {
            //Getting google sign in result
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            //calling handle result method
            handleSignInResult(result);
        }
    }



    /**
     * Required for the failure listener given to enableAutoManage; it takes no action on a
     * failure.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }



    @Override
    public void onBackPressed() {
        finish();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected());
    }

    /**
     * ForgotPasswordClickListener uses this; it returns the field from the most recently opened
     * forgot dialog, or null if none has been opened.
     */
    EditText getForgotEmail() {
        return Forgot_email;
    }

    /**
     * Each call builds a new dialog and replaces Forgot_email, so getForgotEmail then points at
     * this dialog's field. The submit button validates and posts the email; the cancel button or
     * the back key closes the dialog.
     */
    public  void Forgot(){
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.setContentView(R.layout.forgot_pass_custom_dialog);
        dialog.setTitle("Forgot Password");
        dialog.setCancelable(true);
        Forgot_email = (EditText) dialog.findViewById(R.id.Email);
        Button btnLogin = (Button) dialog.findViewById(R.id.btnLogin);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnLogin.setOnClickListener(new ForgotPasswordClickListener(this, dialog));
        btnCancel.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
}
