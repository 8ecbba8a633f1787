/*
 * Shows and edits the signed-in user's profile: name, gender, phone and avatar. Each resume
 * fetches the profile through reqUserProfile, which fills the views, sets genderStr and caches
 * avatar and name in UserManager. Edits from the nickname dialog, the gender wheel, the camera or
 * the gallery are first written into the views, genderStr or mPhotoFile. Then reloadProfile builds
 * a multipart request from that state, uploads it and, on success, fetches the profile again. The
 * avatar flow runs from a bottom sheet, through a storage-permission check or the camera intent,
 * to onActivityResult, which writes the JPEG file that is uploaded.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.user.model.CompleteInfoModel;
import cn.seldarix.pony.data.user.model.UserInfoModel;
import cn.seldarix.pony.event.LogOutEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CircularImageView;
import cn.seldarix.pony.ui.widget.WheelView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.NickNameLengthFilter;
import cn.seldarix.pony.utils.OsUtils;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.TS;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on its superclass chain for mUserApi, mContext and the layout, title and processLogic
 * hooks it overrides.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.resHeadPhoto) CircularImageView mResHeadPhoto;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.gender) TextView gender;
    @BindView(R.id.phone) TextView phone;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a gallery
     * pick (1) from a camera shot (2).
     */
    private int REQUEST_IMAGE_GET = 1;
    private int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Each dialog is built on its first use in doClick and reused after that, so its listeners are
     * attached only once.
     */
    private DialogPlus mDialogPlus, mLogOutDialogPlus, selectGenderDialog;
    /**
     * Path of the image being handled: the picked source file at first, then overwritten by
     * createImageFile with the file that will be uploaded.
     */
    private String mCurrentPhotoPath;
    /**
     * JPEG file sent as the avatar by buildMultiPartReq; null until a photo has been written.
     */
    private File mPhotoFile;

    private WheelView wheel;
    /**
     * Backing list for the gender wheel, refilled from stringArray when the dialog is built.
     */
    private ArrayList<String> genderList = new ArrayList<String>();    // 性别
    /**
     * Sent as the "sex" field on every profile upload. It is set by the profile load and by the
     * gender picker's confirm button.
     */
    private String genderStr = "1";
    /**
     * Gender labels from R.array.gender; index 0 is shown for sex "1" and index 1 for any other
     * value.
     */
    private String[] stringArray;

    /**
     * Request code for the storage permission; onRequestPermissionsResult opens the picker only
     * when this code comes back.
     */
    private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 0;

    @Override
    protected void processLogic() {
        super.processLogic();

        // Loads the labels that the profile callback and the gender dialog index into; both depend
        // on this having run first.
        stringArray = getResources().getStringArray(R.array.gender);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reqUserProfile();
    }

    private void reqUserProfile() {
        // Fetches the profile on an IO thread and handles the result on the main thread, because
        // the callback touches views.
        mUserApi
                .user_profile(UserManager.getInstance().getUserCId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<UserInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(UserInfoModel model) {
                        name.setText(model.data.name);
                        phone.setText(model.data.mobile);
                        // Keeps the server's value so that a later upload that does not touch
                        // gender sends it back unchanged.
                        genderStr = model.data.sex;

                        // Only "1" maps to the first label; "0" or any other value shows the
                        // second.
                        if (model.data.sex.equals("1")) {
                            gender.setText(stringArray[0]);
                        } else {
                            gender.setText(stringArray[1]);

                        }


                        Glide.with(mContext)
                                .load(model.data.avatar)
                                .centerCrop()
                                .error(R.mipmap.ic_default_head)
                                .into(mResHeadPhoto);

                        // Writes the fresh avatar and name back into the locally stored user, so
                        // code that reads UserManager sees the change.
                        UserManager.User storageUser = UserManager.getInstance().getStorageUser();
                        storageUser.setAvatar(model.data.avatar);
                        storageUser.setUserName(model.data.name);
                        UserManager.getInstance().storageLocal(storageUser);
                    }
                });
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_user_info);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_user_info;

    }

    /**
     * Handles the four clickable views wired up by the generated binding; each dialog case builds
     * its dialog once, then shows it.
     */
    @OnClick({R.id.resHeadPhoto, R.id.logOut,R.id.rl_nickname, R.id.genderContainer})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.resHeadPhoto:
                if (mDialogPlus == null) {
                    ViewHolder viewHolder = new ViewHolder(R.layout.bottom_dialog_photo_select);
                    mDialogPlus = DialogPlus
                            .newDialog(mContext)
                            .setContentHolder(viewHolder)
                            .setGravity(Gravity.BOTTOM)
                            .create();
                    initListener();
                }
                mDialogPlus.show();
                break;
            case R.id.rl_nickname:          // 修改昵称
                // The typed nickname is put into the name view before the upload, because
                // buildMultiPartReq reads the new name from that view.
                final MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title(R.string.label_new_nickname)
                        .inputRangeRes(0, 6, R.color.error_red)
                        .positiveText(getResources().getString(R.string.button_submit))
                        .positiveColor(getResources().getColor(R.color.lightOrange))
                        .input(R.string.label_hint_new_nickname, 0, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String userName = input.toString();
                                name.setText(userName);
                                reloadProfile();

                            }
                        })
                        .show();
                // Replaces the dialog's input filters with NickNameLengthFilter; the input field
                // can be null, so it is checked first.
                EditText inputEditText = dialog.getInputEditText();
                InputFilter[] inputFilter = {new NickNameLengthFilter(dialog)};
                if (inputEditText != null) {
                    inputEditText.setFilters(inputFilter);
                }
                break;

            case R.id.genderContainer:

                if (selectGenderDialog == null) {
                    View genderView = View.inflate(mContext, R.layout.wheel_view_select_gender, null);
                    ViewHolder viewHolder = new ViewHolder(genderView);
                    // The wheel starts on index 0, and genderList is cleared before it is filled,
                    // so it holds exactly the entries of stringArray.
                    wheel = (WheelView) genderView.findViewById(R.id.wheel);//查找组件
                    wheel.setDefault(0);       //设置默认值
                    genderList.clear();
                    List<String> asList = Arrays.asList(stringArray);
                    genderList.addAll(asList);

                    wheel.setData(genderList);                            //设置数据源

                    selectGenderDialog = DialogPlus
                            .newDialog(mContext)
                            .setContentHolder(viewHolder)
                            .setGravity(Gravity.BOTTOM)
                            .setHeader(R.layout.bottom_dialog_header)
                            .create();
                    View headerView = selectGenderDialog.getHeaderView();
                    headerView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Maps the selected label to a sex code by comparing it with a fixed
                            // label: a match gives "1", anything else "0". genderStr must be set
                            // before reloadProfile so the upload carries the new value.
                            if (wheel.getSelectedText().equals("先生")) {
                                genderStr = "1";
                            } else {
                                genderStr = "0";
                            }
                            gender.setText(wheel.getSelectedText());//设置选择后的性别
                            selectGenderDialog.dismiss();
                            reloadProfile();
                        }
                    });
                    headerView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectGenderDialog.dismiss();
                        }
                    });
                }
                selectGenderDialog.show();

                break;
            case R.id.logOut:

                if (mLogOutDialogPlus == null) {
                    ViewHolder viewHolder = new ViewHolder(R.layout.bottom_dialog_log_out);
                    mLogOutDialogPlus = DialogPlus
                            .newDialog(mContext)
                            .setContentHolder(viewHolder)
                            .setGravity(Gravity.BOTTOM)
                            .create();

                    mLogOutDialogPlus
                            .findViewById(R.id.resLogOut)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // UserManager.logOut runs before LogOutEvent is posted, and
                                    // the screen finishes last.
                                    UserManager.getInstance().logOut();
                                    EventBus.getDefault().post(new LogOutEvent());
                                    UserInfoActivity.this.finish();
                                }
                            });
                    mLogOutDialogPlus.findViewById(R.id.resDismiss).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLogOutDialogPlus.dismiss();
                        }
                    });
                }
                mLogOutDialogPlus.show();

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or an empty result leaves the picker
        // closed.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectImage();
        }
    }

    public void selectImage() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");


        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_GET);
        }

    }

    /**
     * Starts the camera without an output file, so the photo comes back only as the small bitmap
     * in the result's "data" extra, which onActivityResult reads.
     */
    private void capturePhoto(String typeName) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    private void initListener() {
        mDialogPlus
                .findViewById(R.id.resSelectFromGallery)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission request is asynchronous. Without the permission the
                        // picker opens from onRequestPermissionsResult once it is granted.
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Requests read access only when it is not already granted; both
                            // branches send the same request, and the click then ends after the
                            // sheet is closed.
                            if (ContextCompat.checkSelfPermission(UserInfoActivity.this,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {

                                if (ActivityCompat.shouldShowRequestPermissionRationale(UserInfoActivity.this,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    ActivityCompat.requestPermissions(UserInfoActivity.this,
                                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                                } else {

                                    // No explanation needed, we can request the permission.

                                    ActivityCompat.requestPermissions(UserInfoActivity.this,
                                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                                }
                                dismissDialog();
                                return;
                            }
                        }
                        selectImage();
                        dismissDialog();

                    }
                });
        mDialogPlus
                .findViewById(R.id.resTakePhoto)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed before the camera starts.
                        dismissDialog();
                        capturePhoto("ylt100");
                    }
                });
        mDialogPlus
                .findViewById(R.id.resDismiss)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();

                    }
                });

    }

    /**
     * Creates an empty .jpg whose name is the given prefix, an underscore, a yyyyMMdd_HHmmss stamp
     * and another underscore, to which createTempFile adds digits that make it unique. As a side
     * effect mCurrentPhotoPath now points at this new file, which galleryAddPic later scans.
     */
    private File createImageFile(String typeName) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = typeName + "_" + timeStamp + "_";
        File storageDir = null;
        // From Lollipop on the app-specific pictures folder is used; older versions use the shared
        // public pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the file path
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera result: the thumbnail bitmap is written at JPEG quality 100 into a new file,
        // which becomes the avatar for the upload.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            try {
                // mPhotoFile is assigned before anything is written. If compressing or writing
                // fails, it is cleared and nothing is uploaded.
                mPhotoFile = createImageFile("ylt100");
                Bundle extras = data.getExtras();
                Bitmap imageBitmap = (Bitmap) extras.get("data");

                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mPhotoFile));

                    // When the extra holds no bitmap, nothing is compressed and the new file stays
                    // empty.
                    if (imageBitmap != null) {
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    }

                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    mPhotoFile = null;
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // These run only after the file steps above succeeded.
            galleryAddPic();
            reloadProfile();

        } else if (requestCode == REQUEST_IMAGE_GET && resultCode == RESULT_OK) {
            // Gallery result: OsUtils turns the content URI into a file path, setPic writes a
            // smaller copy into mPhotoFile, and reloadProfile sends it.
            Bundle extras = data.getExtras();

            Uri selectedImageUri = data.getData();
            mCurrentPhotoPath = OsUtils.getImageAbsolutePath(this, selectedImageUri);
            setPic();
            reloadProfile();
        }
    }

    /**
     * Decodes the picked image subsampled toward a 100 dp square and writes it at JPEG quality 30
     * to a new file held in mPhotoFile. A first pass reads only the bounds, so the sample size is
     * chosen without loading any pixels.
     */
    private void setPic() {
        // Get the dimensions of the View
        int targetW = ScreenUtils.dpToPxInt(mContext, 100);
        int targetH = ScreenUtils.dpToPxInt(mContext, 100);
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        // If the file cannot be decoded, mPhotoFile is cleared so the following upload carries no
        // avatar part.
        if (bitmap == null) {
            mPhotoFile = null;
            return;
        }
        BufferedOutputStream bos = null;
        try {

            // This also repoints mCurrentPhotoPath from the source image to the new file.
            mPhotoFile = createImageFile("ylt100");
            bos = new BufferedOutputStream(new FileOutputStream(mPhotoFile));

            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);


            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream again in case an exception skipped the close above; an error from
            // this close is ignored.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Closes the photo sheet only if it exists and is showing, so every button on the sheet can
     * call it whatever the sheet's state.
     */
    private void dismissDialog() {
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
    }

    /**
     * Asks the media scanner to index the file at mCurrentPhotoPath so it appears in gallery apps;
     * in the camera flow this is the file just written.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Builds the upload parts from the current screen state as text/plain: the user id from
     * UserManager, the name view's text and genderStr.
     */
    private Map<String, RequestBody> buildMultiPartReq() {
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().getUserId());
        RequestBody new_name = RequestBody.create(MediaType.parse("text/plain"), name.getText().toString());
        RequestBody new_sex = RequestBody.create(MediaType.parse("text/plain"), genderStr);

        Map<String, RequestBody> body = new HashMap<>();

        // The avatar part is added only after a photo was captured or picked. mPhotoFile is reset
        // only when a photo cannot be written, so later uploads keep resending the last photo.
        if (mPhotoFile != null) {
            RequestBody avatar = RequestBody.create(MediaType.parse("image/*"), mPhotoFile);
            // The key carries a filename after the part name, embedded with its quote characters.
            body.put("userfile\"; filename=\"ylt.jpg", avatar);
        }
        body.put("customer_id", user_id);
        body.put("name", new_name);
        body.put("sex", new_sex);
        return body;
    }

    /**
     * Uploads the profile. On success it shows the returned avatar, shows a success message and
     * calls reqUserProfile, which refreshes every view and the local cache.
     */
    private void reloadProfile() {
        mUserApi
                .uploadHeadPhoto(buildMultiPartReq())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CompleteInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(CompleteInfoModel model) {
                        Glide.with(mContext)
                                .load(model.data.avatar)
                                .error(R.mipmap.ic_default_head)
                                .into(mResHeadPhoto);
                        TS.SL(getResources().getString(R.string.message_modify_profile_success));
                        reqUserProfile();
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }
}
