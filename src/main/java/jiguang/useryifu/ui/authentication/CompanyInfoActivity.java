/*
 * Collects the documents for company verification. Tapping the seal or licence image asks for
 * storage permissions and opens a one-image gallery picker under request code 188 or 189.
 * onActivityResult uploads the picked file and, when the response code is 0, shows it and stores
 * the returned URL in corporateSeal or businessLicense. Submit requires both URLs and the company
 * name, then hands them with flag "1" to IDActivity and closes. A static field exposes the live
 * instance to other code.
 */
package jiguang.useryifu.ui.authentication;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.MPermissionUtils;
import jiguang.useryifu.Util.StatusBarUtilfromChen;
import jiguang.useryifu.data.FileMsg;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class CompanyInfoActivity extends AppCompatActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.corporateSeal)
    ImageView corporateSealImage;
    @BindView(R.id.businessLicense)
    ImageView businessLicenseImage;
    @BindView(R.id.enterprise)
    EditText enterpriseEdit;

    /**
     * Both URLs start empty and are only filled by a successful upload callback; submit treats an
     * empty value as not yet uploaded.
     */
    private  String businessLicense ="";
    private  String corporateSeal ="";
    /**
     * Points at the most recently created instance, since each onCreate overwrites it; cleared
     * when that instance is destroyed.
     */
    public  static CompanyInfoActivity companyInfoActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        title.setText("企业认证");
        StatusBarUtilfromChen.setLightMode(this);
        companyInfoActivity =this;
    }
    @OnClick({R.id.back,R.id.corporateSeal,R.id.businessLicense,R.id.submit,R.id.geshufanwei})
    public void onClick(View view) {
        // The trimmed company name is read on every click, though only the submit case uses it.
        String enterpriseName = enterpriseEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.corporateSeal:
                // On grant, gallery(188) ties the later picker result to the seal image; on denial
                // a tips dialog is shown instead.
                MPermissionUtils.requestPermissionsResult(this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                gallery(188);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(CompanyInfoActivity.this);
                            }
                        });
                break;
            case R.id.businessLicense:
                // Same permissions as the seal case, but code 189 routes the picked image to the
                // business licence.
                MPermissionUtils.requestPermissionsResult(this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                gallery(189);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(CompanyInfoActivity.this);
                            }
                        });
                break;
            case R.id.geshufanwei:
                //弹出软键盘
                //获取焦点
                enterpriseEdit.setFocusable(true);
                enterpriseEdit.requestFocus();
                //打开键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // showSoftInput returns false when the request was not handled, so toggleSoftInput
                // is tried as a second way to bring up the keyboard for the name field.
                if (!inputMethodManager.showSoftInput(enterpriseEdit,InputMethodManager.SHOW_FORCED))
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            case R.id.submit:
                // Checks run in a fixed order: licence, then seal, then name. The first missing
                // item shows a toast and stops; with the seal uploaded but no licence, only the
                // licence toast appears.
                if (businessLicense.isEmpty()){
                    ToastUtils.showShort("请上传营业执照");
                    return;
                }
                if (corporateSeal.isEmpty()){
                    ToastUtils.showShort("请上传企业印章");
                    return;
                }
                if (enterpriseName.isEmpty()){
                    ToastUtils.showShort("请填写企业名称");
                    return;
                }
                // Sends the uploaded URLs rather than local files, with flag "1", the value
                // AuSuccessActivity treats as the company variant.
                Intent intent =new Intent(this,IDActivity.class);
                intent.putExtra("flag","1");
                intent.putExtra("businessLicense",businessLicense);
                intent.putExtra("corporateSeal",corporateSeal);
                intent.putExtra("enterprise",enterpriseName);
                startActivity(intent);
                finish();
                break;
        }
    }



    /**
     * 打开相册
     */
    private void gallery(int code) {
        // The code argument becomes the request code that onActivityResult switches on.
        // maxSelectNum(1) with minSelectNum(0) lets the user pick at most one image, and
        // compress(true) asks the picker to compress it before returning.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .compress(true)
                .isCamera(true) //是否显示拍照按钮
                .selectionMode(PictureConfig.MULTIPLE )
                .forResult(code);//结果回调onActivityResult code
    }

    /**
     * Both cases follow the same steps and differ only in which image view and URL field the
     * upload result updates. Other request codes, a non-OK result or null data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 188:
                if (resultCode == RESULT_OK){
                    if (data != null){
                        try{
                            // Any exception while reading or preparing the selection is caught and
                            // printed, so a bad pick leaves the stored URL unchanged.
                            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                            if (photos.size()>0){
                                for (int i = 0; i < photos.size(); i++) {
                                    File file = new File (photos.get(i).getPath());
                                    // Each file is sent as a multipart part named "file" with an
                                    // image/jpeg type, one upload request per selected image.
                                    final RequestBody photoBody = RequestBody.create(MediaType.parse("image/jpeg"),file);
                                    List<MultipartBody.Part> photoList = new ArrayList<>();
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file" ,file.getName(),photoBody);
                                    photoList.add(part);

                                    // The request runs asynchronously. corporateSeal is only set
                                    // when the callback sees code 0, so tapping submit before the
                                    // reply arrives still fails the seal check.
                                    RetrofitHelper.getRetrofit()
                                            .create(SecurityApi.class)
                                            .uploadFile(part)
                                            .enqueue(new BaseCallBack<HttpResult<FileMsg>>(){
                                                @Override
                                                public void onSuccess(@NotNull Call<HttpResult<FileMsg>> call, @NotNull Response<HttpResult<FileMsg>> response) {

                                                    if (response.body().getCode() == 0) {
                                                        Glide.with(getApplicationContext()).load(response.body().getData().getUrl()).into(corporateSealImage);
                                                        corporateSeal = response.body().getData().getUrl();
                                                    } else {
                                                        ToastUtils.showShort(response.body().getMsg());
                                                    }
                                                }
                                            });
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                break;
            // Same flow as case 188, but the result goes to businessLicenseImage and
            // businessLicense.
            case 189:
                if (resultCode == RESULT_OK){
                    if (data != null){
                        try{
                            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                            if (photos.size()>0){
                                for (int i = 0; i < photos.size(); i++) {
                                    File file = new File (photos.get(i).getPath());
                                    final RequestBody photoBody = RequestBody.create(MediaType.parse("image/jpeg"),file);
                                    List<MultipartBody.Part> photoList = new ArrayList<>();
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file" ,file.getName(),photoBody);
                                    photoList.add(part);

                                    RetrofitHelper.getRetrofit()
                                            .create(SecurityApi.class)
                                            .uploadFile(part)
                                            .enqueue(new BaseCallBack<HttpResult<FileMsg>>(){
                                                @Override
                                                public void onSuccess(@NotNull Call<HttpResult<FileMsg>> call, @NotNull Response<HttpResult<FileMsg>> response) {

                                                    if (response.body().getCode() == 0) {
                                                        Glide.with(getApplicationContext()).load(response.body().getData().getUrl()).into(businessLicenseImage);
                                                        businessLicense = response.body().getData().getUrl();
                                                    } else {
                                                        ToastUtils.showShort(response.body().getMsg());
                                                    }
                                                }
                                            });
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points at this instance, so destroying an older
        // instance cannot wipe a newer one's reference.
        if (companyInfoActivity == this) companyInfoActivity = null;
    }
}
