/*
 * Lets the user view and edit a stored profile: the name, email and picture saved in
 * PreferenceHelper are shown, and an edit mode collects a new name, a password and an optional new
 * picture. A picture comes from the gallery or the camera, goes through a square crop, and the
 * crop's file path is kept in profileImageFilePath. editprofile then base64-encodes that file and
 * posts it with the name and password through Volley. A successful response writes the new name
 * and image back to preferences and closes the activity. The camera path needs takePhotoFromCamera
 * to set uri before its result arrives in onActivityResult.
 */
package com.quick.kannadnews;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.utils.AppController;
import com.quick.kannadnews.utils.AppLog;
import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.utils.CustomRequest;
import com.quick.kannadnews.utils.ImageLoader;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class MyProfile extends AppCompatActivity implements View.OnClickListener{
    Button BtnEdit, BtnSave;

    EditText EtdPass, EtdCpass, EtdName, email;
    public PreferenceHelper preferenceHelper;
    ImageView profile;

    /**
     * Target file for the camera capture. It is set just before the camera starts and read when
     * the TAKE_PHOTO result comes back, because that result carries no data.
     */
    private Uri uri = null;
    /**
     * Filesystem path of the last successful crop. It stays null until a crop returns RESULT_OK.
     */
    private String profileImageFilePath = null;
    /**
     * Base64 picture sent with the request. Once filled it is not cleared, so a later save resends
     * it even with no new crop.
     */
    private String profileImageData = null;
    ImageLoader imageLoader;
    RequestQueue requestQueue;


    @Override

    protected  void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.attr.activityChooserViewStyle);

        setTitle("Edit Profile");

        preferenceHelper = new PreferenceHelper(this);
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = AppController.getInstance().getImageLoader();

        BtnEdit=(Button) findViewById(R.style.Base_Widget_AppCompat_RatingBar);

        BtnSave=(Button) findViewById(R.style.Base_Widget_AppCompat_RatingBar_Indicator);

        EtdPass=(EditText)findViewById(R.style.Base_Widget_AppCompat_ProgressBar);

        EtdCpass=(EditText)findViewById(R.style.Base_Widget_AppCompat_ProgressBar_Horizontal);

        EtdName=(EditText)findViewById(R.style.Base_Widget_AppCompat_PopupMenu_Overflow);

        email=(EditText)findViewById(R.style.Base_Widget_AppCompat_PopupWindow);



        // Edit mode shows both password fields and unlocks the name. The email field is never
        // enabled here, so the email cannot be changed.
        BtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BtnEdit.setVisibility(View.GONE);

                BtnSave.setVisibility(View.VISIBLE);
                EtdPass.setVisibility(View.VISIBLE);
                EtdCpass.setVisibility(View.VISIBLE);
                EtdName.setEnabled(true);

            }
        });

        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check in validate passes.
                if (validate()) {
                    editprofile();
                }

            }
        });



        EtdName.setText(preferenceHelper.getUserName());

        email.setText(preferenceHelper.getEmail());

        profile =  (ImageView) findViewById(R.style.Base_Widget_AppCompat_PopupMenu);
        profile.setOnClickListener(this);


        // The stored picture is loaded only when its value is non-empty. A failed load leaves the
        // layout's default image.
        if (!TextUtils.isEmpty(preferenceHelper.getProfilePicture())) {
            imageLoader.DisplayImage(preferenceHelper.getProfilePicture(), profile, new ImageLoader.ImageLoaderListener() {
                @Override
                public void onLoadCompelete(Bitmap image) {
                    profile.setImageBitmap(image);
                }

                @Override
                public void onLoadFail() {

                }
            });

        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time. For
     * example, name "Al" (2 chars) is flagged even if the passwords also differ. The password is
     * mandatory, so changing only the name still needs a password of at least 3 chars typed twice.
     */
    private boolean validate() {

        String name = EtdName.getText().toString();
        String pass = EtdPass.getText().toString();
        String cpass = EtdCpass.getText().toString();

        boolean status = false;

        if (!isValidName(name)) {
            EtdName.setError("Enter Valid Name");
        } else if (!isValidPass(pass)) {
            EtdPass.setError("Enter Valid Password");
        } else if (!isValidCPass(cpass)) {
            EtdCpass.setError("Enter Valid Password");
        } else if (!pass.equals(cpass)) {
            Toast.makeText(this, "Password Not Match!", Toast.LENGTH_SHORT).show();
        } else {
            status = true;
        }
        return status;

    }

    /**
     * Accepts any non-null text of at least 3 chars. Spaces count because nothing is trimmed here:
     * "  a" passes, yet editprofile trims it and sends "a".
     */
    private boolean isValidName(String name) {
        if (name != null && name.length() >= 3) {
            return true;
        }
        return false;

    }

    private boolean isValidPass(String pass) {
        if (pass != null && (pass.length() >= 3)) {
            return true;
        }

        return false;
    }
    /**
     * Same length rule as isValidPass, applied to the confirmation field. Matching is checked
     * separately in validate.
     */
    private boolean isValidCPass(String pass) {
        if (pass != null && (pass.length() >= 3)) {
            return true;
        }

        return false;
    }

  public void editprofile()  {

        // The dialog is created non-cancelable. Both the response and error listeners remove it,
        // so every completed request clears it.
        AndyUtils.showCustomProgressDialog(MyProfile.this, "LOADING...", false);
        HashMap<String, String> params = new HashMap<>();

        try {
            // Decodes the cropped file into a bitmap and base64-encodes it. If encoding throws
            // IOException, the trace is printed and the request still goes out without a new
            // image.
            if (profileImageFilePath != null)
                profileImageData = AndyUtils.encodeTobase64(BitmapFactory.decodeFile(profileImageFilePath));
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // The image key is left out entirely when there is no data, rather than sent empty.
        if (!TextUtils.isEmpty(profileImageData))
            params.put("image", profileImageData);
        params.put("user_id", preferenceHelper.getUserId());
        params.put("name", EtdName.getText().toString().trim());
        params.put("password", EtdPass.getText().toString().trim());
       System.out.println("URL <==> " + Const.EDIT);
        // The password is kept out of the log output
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("password");
        System.out.println("Request Data<==> " + loggedParams.toString());

        // The endpoint is the stored live-channel base followed by Const.EDIT. Volley calls the
        // listeners below on completion.
        CustomRequest editProfileRequest = new CustomRequest(Const.POST, preferenceHelper.getLivechannel() + Const.EDIT, params,

                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                AndyUtils.removeCustomProgressDialog();
                System.out.println("Response<==> " + response.toString());

                try {
                    // Success requires the status value to read exactly "true". Any other value
                    // shows the server's msg and keeps the screen open.
                    if (response.getString("status").toString().equals("true")) {
                        AndyUtils.showToast(response.getString("msg").toString(), MyProfile.this);

                        JSONObject data = response.getJSONObject("data");

                        // A missing key in data throws JSONException, which the catch below
                        // swallows. The dialog is already gone, so the screen just stays open
                        // without an update.
                        preferenceHelper.putUserName(data.getString("name"));
                        preferenceHelper.putProfilePicture(data.getString("image"));

                        // Marks that the profile changed before finish() closes this screen.
                        preferenceHelper.setProfileUpdate(true);

                        finish();

                        } else {
                        AndyUtils.showToast(response.getString("msg").toString(), MyProfile.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AndyUtils.removeCustomProgressDialog();
                AndyUtils.showToast("Temperary Unavailable.\nPlease Try Again Later." + error.getMessage(), MyProfile.this);
            }
        });

        // Volley timeouts are in milliseconds, so each attempt waits up to 260000 ms. Retry count
        // and backoff use Volley's defaults.
        int socketTimeout = 260000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        editProfileRequest.setRetryPolicy(policy);
        requestQueue.add(editProfileRequest);
    }

    @Override
    public void onClick(View v) {
        // Only the profile image view routes here. Its click opens the gallery-or-camera chooser.
        switch (v.getId()) {
            case R.style.Base_Widget_AppCompat_PopupMenu:
                showPictureDialog();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results carry the picked URI in the intent. Camera results carry none, because
        // the image was written to the file named in uri; a cancelled camera is ignored.
        if (requestCode == Const.CHOOSE_PHOTO) {
            if (data != null) {
                Uri contentURI = data.getData();
                AppLog.Log("registerFragment", "Choose photo on activity result");
                // A picked gallery image goes straight to cropping. A null intent means the pick
                // was cancelled, and it is ignored.
                beginCrop(contentURI);
            }
        } else if (requestCode == Const.TAKE_PHOTO && resultCode == RESULT_OK) {
            if (uri != null) {
                AppLog.Log("registerFragment", "Take photo on activity result");
                beginCrop(uri);
            } else
                Toast.makeText(this, "Unable to select Image.", Toast.LENGTH_LONG).show();
        } else if (requestCode == Crop.REQUEST_CROP) {
            AppLog.Log("TAG", "Crop photo on activity result");
            handleCrop(resultCode, data);
        }
    }

    private void beginCrop(Uri source) {
        // The crop output is a new file in the external storage root, named from the current time
        // in milliseconds, so each crop gets its own file.
        Uri outputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), Calendar.getInstance().getTimeInMillis() + ".jpg"));
        // asSquare locks the crop to a 1:1 ratio. The result returns to onActivityResult under
        // Crop.REQUEST_CROP.
        new Crop(source).output(outputUri).asSquare().start(this);

    }

    private void handleCrop(int resultCode, Intent result) {

        // A cancelled crop matches neither branch, so any earlier cropped path and preview stay as
        // they were.
        if (resultCode == RESULT_OK) {
            AppLog.Log("TAG", "Handle crop");
            // The path is resolved from the crop's output URI, and the preview is set from the
            // same URI.
            profileImageFilePath = getRealPathFromURI(Crop.getOutput(result));
            profile.setImageURI(Crop.getOutput(result));
            AppLog.Log("TAG", profileImageFilePath);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A content URI is looked up through the resolver, and the DATA column of its first row gives
     * the path. When the resolver returns no cursor, the URI's own path is used instead.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        // The title and both items come from string resources. Item order matters, because index 0
        // opens the gallery and index 1 opens the camera.
        pictureDialog.setTitle(getResources().getString(R.dimen.design_tab_scrollable_min_width));
        String[] pictureDialogItems = {getResources().getString(R.dimen.disabled_alpha_material_dark),
                getResources().getString(R.dimen.design_tab_text_size_2line) };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    private void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, Const.CHOOSE_PHOTO);
    }

    /**
     * Creates a fresh, empty, time-named file, deleting any file of the same name first. Creation
     * errors are only printed, and the camera is launched anyway.
     */
    private void takePhotoFromCamera() {
        Calendar cal = Calendar.getInstance();
        File file = new File(Environment.getExternalStorageDirectory(), (cal.getTimeInMillis() + ".jpg"));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            file.delete();
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Saved in a field because the camera result intent does not return this URI.
        uri = Uri.fromFile(file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(cameraIntent, Const.TAKE_PHOTO);
    }

}
