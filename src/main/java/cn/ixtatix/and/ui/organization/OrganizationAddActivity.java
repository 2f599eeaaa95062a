/*
 * Collects a new organization's name, address and phone, plus one picture. The picture comes back
 * through onActivityResult: request code 1 carries a content Uri and code 2 carries a bitmap in
 * the "data" extra. The bitmap is shown as a preview, and it is written as a JPEG to a fixed file
 * in the storage image folder. That file is kept in imageFile. onCreate wires the views, reads the
 * cached user and creates an empty form.
 */
package cn.ixtatix.and.ui.organization;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.ui.BaseActivity;
import com.common.util.StorageUtil;

public class OrganizationAddActivity extends BaseActivity {
  OrganizationAddForm form;
  ImageButton pickButton;
  ImageView previewImage;
  Button submitButton;
  EditText nameEdit;
  EditText addressEdit;
  EditText phoneEdit;
  /**
   * One listener serves both the pick button and the submit button.
   */
  View.OnClickListener clickListener = new AddOrganizationClickListener(this);
  UserProfile user;
  File imageFile;
  /**
   * Static, so it is shared by every instance and overwritten on each save.
   */
  private static String imageDir;

  /**
   * Writes the bitmap at JPEG quality 100 to one fixed file name, so each save replaces the
   * previous picture; returns null when external storage is not mounted or the write throws.
   */
  private File saveBitmap(Bitmap imageBitmap) {
    File outputFile = null;
    FileOutputStream out = null;
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      imageDir = StorageUtil.getImageDir();

      File dir = new File(imageDir);
      if (!dir.exists()) {
        dir.mkdirs();
      }

      String filePath = imageDir + File.separator + "organizationImage.jpg";

      try {
        out = new FileOutputStream(filePath);
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // The File is built only after compress returns, so an exception leaves the result null.
        outputFile = new File(filePath);

      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // The stream is flushed and closed whenever it was opened, whether or not compress
        // succeeded.
        if (out != null) {
          try {
            out.flush();
            out.close();
          } catch (IOException e) {
          }
        }
      }
    }

    return outputFile;
  }

  private void initViews() {
    pickButton = (ImageButton) findViewById(R.id.choiceButton);
    previewImage = (ImageView) findViewById(R.id.choiceImage);
    // The preview stays hidden until a picture arrives.
    previewImage.setVisibility(View.GONE);
    submitButton = (Button) findViewById(R.id.submitOrg);
    nameEdit = (EditText) findViewById(R.id.edt_org_name);
    addressEdit = (EditText) findViewById(R.id.edt_org_address);
    phoneEdit = (EditText) findViewById(R.id.edt_org_phone);

    user = AppCache.getCachedUser();
    pickButton.setOnClickListener(clickListener);
    submitButton.setOnClickListener(clickListener);
    form = new OrganizationAddForm();
  }

  /**
   * Dialog entries in display order; the chooser listener receives the tapped position.
   */
  private String[] chooserItems = {"选择本地图片", "拍照"};

  /**
   * Shows the picture-source dialog, and its cancel button goes to a separate dismiss listener.
   */
  final void showImageChooser() {
    new AlertDialog.Builder(this).setTitle("机构图片").setItems(chooserItems,
        new ImageChooserClickListener(this))
        .setNegativeButton("取消", new DismissDialogListener(this)).show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request codes other than 1 and 2 are ignored; within each case, a missing intent, Uri,
    // extras or bitmap leaves the preview and file unchanged.
    switch (requestCode) {
      case 1:
        if (data != null) {
          Uri uri = data.getData();
          if (uri != null) {
            try {
              // A decode failure is printed and leaves the earlier preview and file in place.
              Bitmap photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
              if (photo != null) {
                // The new file replaces any earlier one and is null when the save could not run,
                // while the preview still shows the picture.
                imageFile = saveBitmap(photo);
                previewImage.setImageBitmap(photo);
                previewImage.setVisibility(View.VISIBLE);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        break;
      case 2:
        if (data != null) {
          Bundle extras = data.getExtras();
          if (extras != null) {
            Bitmap imageBitmap = (Bitmap) extras.getParcelable("data");
            if (imageBitmap != null) {
              imageFile = saveBitmap(imageBitmap);
              previewImage.setImageBitmap(imageBitmap);
              previewImage.setVisibility(View.VISIBLE);
            }
          }
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_organization_add);
    setTitle(R.string.title_add_organization);
    initViews();
  }
}
