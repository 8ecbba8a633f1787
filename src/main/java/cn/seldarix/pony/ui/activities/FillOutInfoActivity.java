/*
 * Lets a user finish a profile by entering a nickname, choosing a gender and supplying a head
 * photo, then uploads all three and stores the values the server returns. A photo comes from the
 * camera or the gallery through a bottom dialog, and onActivityResult writes it as a JPEG into
 * mPhotoFile and shows it in the round image view. isSelectedPic and the nickname text together
 * decide whether the upload button is enabled; that check runs on every resume and after every
 * edit. On upload, buildMultiPartReq packs file, user id, name and gender into multipart parts,
 * and a successful reply updates the cached login entity, avatar and nickname before the activity
 * closes.
 */
package cn.seldarix.pony.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CompleteInfoModel;
import cn.seldarix.pony.data.user.model.LoginModel;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CircleImageView;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.utils.NickNameLengthFilter;
import cn.seldarix.pony.utils.OsUtils;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.StringUtils;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.hawk.Hawk;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements TextWatcher only so that afterTextChanged can re-check the upload button; the other
 * two callbacks have empty bodies.
 */
public class FillOutInfoActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.resNickName)
    ClearEditText mResNickName;
    @Bind(R.id.resMale)
    TextView mResMale;
    @Bind(R.id.resFemale)
    TextView mResFemale;
    @Bind(R.id.resExecUpload)
    Button mResExceUpload;
    @Bind(R.id.resPleaseUpload)
    TextView mResPleaseUpload;
    @Bind(R.id.resSelectedPhoto)
    CircleImageView mResSelectedCircleImageView;

    /**
     * Both are resolved from resources in initUIViews, and switchGenderSelect paints the chosen
     * label lightOrange and the other darkBlack.
     */
    int darkBlack, lightOrange;
    /**
     * 1 means male and 0 female, and it is sent as the sex part; it starts at 1, so male is what
     * gets sent if neither label is tapped.
     */
    int gender = 1;
    // 请求成为拍照 code值
    private static final int REQUEST_IMAGE_CAPTURE = 0x1F;

    // 获取拍照通过绝对路径
    private String mCurrentPhotoPath;


    // 存储拍完照后上传返回的file内容
    File mPhotoFile = null;

    /**
     * Request code for the gallery pick, told apart from REQUEST_IMAGE_CAPTURE in
     * onActivityResult; the two values only need to differ.
     */
    private static final int REQUEST_IMAGE_GET = 0x13b;

    /**
     * Built once in initUIViews; showSelectPop reuses it and its inflated content view each time
     * it opens.
     */
    private DialogPlus mDialogPlus;
    private View mDialogHolderContentView;

    /**
     * Set when a capture or gallery pick returns RESULT_OK and cleared only when the photo file
     * cannot be written, so a later cancelled pick leaves the earlier photo counted.
     */
    private boolean isSelectedPic = false;


    @OnClick({R.id.resMale, R.id.resFemale, R.id.resSkipGallery,
            R.id.resExecUpload})
    public void execClick(View view) {
        // Both gender labels share the same branch target, and switchGenderSelect reads the id
        // again to tell them apart.
        switch (view.getId()) {
            case R.id.resMale:
                switchGenderSelect(view);
                break;
            case R.id.resFemale:
                switchGenderSelect(view);
                break;
            case R.id.resSkipGallery:
                showSelectPop();
                break;
            case R.id.resExecUpload:
                Observable<CompleteInfoModel> baseModelObservable =
                        mUserApi.uploadHeadPhoto(buildMultiPartReq());


                // subscribeOn(io) runs the request off the main thread and observeOn(mainThread)
                // delivers the reply back to it, so onSuccess may update state and call finish.
                baseModelObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new NetSubscriber<CompleteInfoModel>(mContext) {

                            @Override
                            protected void onSuccess(CompleteInfoModel baseModel) {

                                // Reads the cached login entity and overwrites only sex, name and
                                // avatar with the server's values, keeping its other fields as
                                // they were.
                                LoginModel.LoginEntity entity =
                                        (LoginModel.LoginEntity) Hawk.get(HawkUtils.PREF_LOGIN);
                                entity.sex = baseModel.data.sex;
                                entity.name = baseModel.data.name;
                                entity.avatar = baseModel.data.avatar;

                                // Writes the entity back and also stores avatar and nickname under
                                // their own keys; mUserInfo.restore then refreshes the in-memory
                                // user from the same entity before finish closes the screen.
                                Hawk.put(HawkUtils.PREF_LOGIN, entity);
                                Hawk.put(HawkUtils.PREF_AVATAR,
                                        baseModel.data.avatar);
                                Hawk.put(HawkUtils.PREF_NICKNAME,
                                        baseModel.data.name);
                                mUserInfo.restore(entity);

                                finish();

                            }
                        });
                break;
            default:
                break;
        }
    }

    private void switchGenderSelect(View view) {

        switch (view.getId()) {
            case R.id.resMale:
                gender = 1;
                mResMale.setTextColor(lightOrange);
                mResFemale.setTextColor(darkBlack);
                break;
            case R.id.resFemale:
                gender = 0;
                mResMale.setTextColor(darkBlack);
                mResFemale.setTextColor(lightOrange);
                break;
            default:
                break;
        }

    }


    @Override
    protected void initUIViews() {
        super.initUIViews();


        // Read here so that switchGenderSelect has both colors to swap between.
        lightOrange = mRes.getColor(R.color.lightOrange);
        darkBlack = mRes.getColor(R.color.darkBlack);

        // NickNameLengthFilter limits what the nickname field accepts, and the watcher added next
        // re-checks the button after each change.
        InputFilter[] inputFilters = new InputFilter[]{new
                NickNameLengthFilter()};
        mResNickName.setFilters(inputFilters);

        mResNickName.addTextChangedListener(this);

        // The dialog content is inflated once from dialog_photo_select and kept in
        // mDialogHolderContentView, so showSelectPop can find its three buttons by id.
        ViewHolder viewHolder = new ViewHolder(R.layout
                .dialog_photo_select);
        mDialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(viewHolder)
                .setGravity(Gravity.BOTTOM)
                .create();

        mDialogHolderContentView = viewHolder.getInflatedView();
    }

    /**
     * Sets all three button listeners again on every call, replacing the earlier ones, and then
     * shows the dialog.
     */
    private void showSelectPop() {

        mDialogHolderContentView.findViewById(R.id.resSelectFromGallery)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On API 23+ the storage read permission is requested whenever it is not
                        // granted. The picker is opened in every case, without
                        // waiting for the permission result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 判断permission
                            if (ContextCompat.checkSelfPermission(
                                    FillOutInfoActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        FillOutInfoActivity.this, new String[]
                                                {Manifest.permission
                                                        .READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                            }
                        }
                        selectImage();
                        dismissDialog();
                    }
                });
        mDialogHolderContentView.findViewById(R.id.resTakePhoto)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        capturePhoto("ylt100");
                    }
                });
        mDialogHolderContentView.findViewById(R.id.resDismiss)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });


        mDialogPlus.show();
    }

    private void dismissDialog() {
        // Checks for a null or already hidden dialog, so each button can call this without knowing
        // the dialog's state.
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
    }


    /**
     * Request code handed to requestPermissions for the storage read permission.
     */
    private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 0;

    /**
     * Asks for any app that returns image content; when resolveActivity finds none, nothing starts
     * and no result comes back.
     */
    public void selectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(intent, REQUEST_IMAGE_GET);

    }

    private void capturePhoto(String ylt_capture) {
        // The intent sets no output location, so the camera app returns only a small thumbnail
        // Bitmap in the result extras under data, which onActivityResult saves.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }


    @Override
    protected String setAppBarContent() {
        return mRes.getString(R.string.toolbar_complete_user_info);
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_fill_out;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Onresume runs after onActivityResult when returning from the camera or gallery, so this
        // call is what enables the button once a photo is in.
        subscribeSubmitButton();
    }

    private void subscribeSubmitButton() {
        // The button is enabled only when a photo and a non-empty nickname are both present; for
        // example, a photo with an empty name keeps it disabled.
        if (!isSelectedPic || StringUtils.isEditTextEmptyOrNull(mResNickName)) {
            mResExceUpload.setEnabled(false);
        } else {
            mResExceUpload.setEnabled(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only these two request codes with RESULT_OK are handled here; the permission request
        // answers through a separate callback, not this method.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // 如果是拍照,则在上次的时候,赋值为true
            isSelectedPic = true;

            // 重置一个全新的file
            try {
                // createImageFile also points mCurrentPhotoPath at the new file, and galleryAddPic
                // scans that path below.
                mPhotoFile = createImageFile("ylt100");
                Bitmap imageBitmap = (Bitmap) data.getExtras().get
                        ("data");

                try {
                    BufferedOutputStream bos =
                            new BufferedOutputStream(
                                    new FileOutputStream(mPhotoFile));

                    // The camera thumbnail is saved as JPEG at quality 100, the highest; gallery
                    // photos use 30 in setPic.
                    if (imageBitmap != null) {
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                bos);
                    }
                    // Flush and close come before the preview update, so if writing fails the
                    // catch clears isSelectedPic and the preview is left unchanged.
                    bos.flush();
                    bos.close();


                    mResSelectedCircleImageView.setImageBitmap(imageBitmap);
                    mResSelectedCircleImageView.setVisibility(View.VISIBLE);
                    mResPleaseUpload.setVisibility(View.GONE);
                } catch (IOException e) {
                    isSelectedPic = false;
                    e.printStackTrace();
                }

            } catch (IOException e) {
                isSelectedPic = false;
                e.printStackTrace();
                // Returning here skips galleryAddPic when the file could not be created, while a
                // failure in the inner write still falls through to the scan.
                return;
            }

            // 扫描照片
            galleryAddPic();

        } else if (requestCode == REQUEST_IMAGE_GET && resultCode == RESULT_OK) {

            // 如果是重相册中选择,则在上次的时候,赋值为true
            isSelectedPic = true;

            data.getExtras();
            Uri fullPhotoUri = data.getData();
            // Turns the content Uri into a filesystem path, because setPic decodes the image by
            // path.
            String photoPath = OsUtils.getImageAbsolutePath(FillOutInfoActivity.this, fullPhotoUri);
            mCurrentPhotoPath = photoPath;
            setPic();

        }
    }

    /**
     * 创建一个image file
     *
     * @param capture 文件名前缀
     * @return file
     * @throws IOException
     */
    private File createImageFile(String capture) throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix has the form capture_yyyyMMdd_HHmmss_, and createTempFile appends its own
        // unique digits before .jpg, so two calls in the same second still get different files.
        String imageFileName = capture + "_" + timeStamp + "_";
        File storageDir;
        // API 21 and later write to the app's own pictures folder on external storage; older
        // versions write to the shared public Pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        // 这里写尾缀

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void galleryAddPic() {
        // Broadcasts the file at mCurrentPhotoPath so the media scanner indexes it; it depends on
        // createImageFile having just set that path.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }


    private void setPic() {
        // Get the dimensions of the View
        int targetW = ScreenUtils.dpToPxInt(mContext, 100);
        // The target is a 100 by 100 dp box, converted to pixels for the current screen density.
        int targetH = ScreenUtils.dpToPxInt(mContext, 100);

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only width and height are read and no pixels are loaded, so
        // a large photo is measured without being decoded.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // Integer division takes the smaller ratio: a 4000x3000 photo with a 300 px target gives
        // min(13, 10) = 10, which the decoder rounds down to a power of two, 8, giving about
        // 500x375. A photo smaller than the target gives 0, which decodes at full size.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        // Quality 30 is much lower than the camera path's 100, which yields a smaller file to
        // upload.
        int compressPercent = 30;

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath,
                bmOptions);


        BufferedOutputStream bos = null;
        try {

            // A fresh temp file is made for each pick, so mPhotoFile names the newest photo while
            // earlier files stay on disk.
            mPhotoFile = createImageFile("ylt100");

            bos =
                    new BufferedOutputStream(
                            new FileOutputStream(mPhotoFile));

            // If decodeFile returned null, this throws and the catch clears isSelectedPic,
            // leaving mPhotoFile as an empty file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressPercent,
                    bos);
            bos.flush();
        } catch (Exception e) {
            isSelectedPic = false;
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when compress throws.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // The preview updates even after a failed write; in that case isSelectedPic is false, so
        // the button stays disabled.
        mResSelectedCircleImageView.setImageBitmap(bitmap);
        mResSelectedCircleImageView.setVisibility(View.VISIBLE);
        mResPleaseUpload.setVisibility(View.GONE);
    }


    /**
     * Each map key becomes a part name in the multipart upload. The keys are the file,
     * customer_id, name and sex.
     */
    private Map<String, RequestBody> buildMultiPartReq() {

        // mPhotoFile is the file written by the latest capture or pick; the button that leads here
        // is enabled only while isSelectedPic is true.
        RequestBody fileBody = RequestBody.create(MediaType.parse( "image/*"), mPhotoFile);

        RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), mUserInfo.getUserId());

        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), mResNickName
                .getText().toString());

        // Appending an empty string sends the gender digit as text, 1 or 0.
        RequestBody sexBody = RequestBody.create(MediaType.parse("text/plain"), gender + "");

        HashMap<String, RequestBody> stringRequestBodyHashMap = new HashMap<>();

        // The key closes its own quote and adds a filename, so the part header reads
        // name="userfile"; filename="ylt.jpg", as in the note below, and the part goes out as a
        // file upload.
        stringRequestBodyHashMap.put("userfile\"; filename=\"ylt.jpg", fileBody);
        stringRequestBodyHashMap.put("customer_id", userIdBody);
        stringRequestBodyHashMap.put("name", nameBody);
        stringRequestBodyHashMap.put("sex", sexBody);

        /**
         * Content-Disposition: form-data; name="userfile"; filename=
         "ylt.jpg"
         Content-Type: image/*
         Content-Transfer-Encoding: binary


         Content-Disposition: form-data; name="customer_id"
         Content-Type: text/plain
         Content-Transfer-Encoding: 8bit
         */

        return stringRequestBodyHashMap;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including clearing, so emptying the nickname disables upload at
        // once.
        subscribeSubmitButton();
    }
}
