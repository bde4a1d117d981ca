/*
 * Collects a report and hands it to CabinetfailurePresenter, which answers through the
 * ICabinetfail methods. Scan asks the presenter for camera permission, and cameraPermissionSuccess
 * then opens the scanner; Add opens the gallery. Both results come back in onActivityResult.
 * Picked photos live in pictures and, as thumbnails placed before the add button, in photos; the
 * code keeps the two in step. A Handler closes the prompt two seconds after it appears and, after
 * onErr, logs the user out.
 */
package com.norvetra.charger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.bean.CreateTicketBean;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.inter.ICabinetfail;
import com.norvetra.charger.presenter.CabinetfailurePresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.zxing.activity.CaptureActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Help centre tab 2: reports a cabinet fault with the cabinet's code (typed or scanned), a phone
 * number, a description and up to three photos from the gallery. The presenter checks phone and
 * description, uploads the photos and submits the report.
 */
public class FeedBackFragment extends Fragment implements ICabinetfail {
    /**
     * Request codes that let onActivityResult tell the scan result from the gallery result.
     */
    private static final int SCAN = 11;
    private static final int PHOTO = 12;
    /**
     * Once pictures reaches this size the add button is hidden; removing a thumbnail shows it
     * again.
     */
    private static final int MAX_PHOTOS = 3;
    private CabinetfailurePresenter presenter;
    private EditText code;
    private EditText phone;
    private EditText content;
    private LinearLayout photos;
    private View add;
    /**
     * Final and changed in place, because the thumbnail listeners capture entries from it; submit
     * sends a copy, so later edits leave the presenter's list untouched.
     */
    private final ArrayList<CreateTicketBean> pictures = new ArrayList<>();
    private PromptDialog promptDialog;
    private LoadingDialog loadingDialog;

    /**
     * what 1 closes the prompt; what 2 clears the token, opens login and posts an EventMeager
     * carrying "finish" on EventBus.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2 && getActivity() != null) {
                SPUtils.putString(getActivity(), "token", "");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        code = view.findViewById(R.id.feedback_code);
        phone = view.findViewById(R.id.feedback_phone);
        content = view.findViewById(R.id.feedback_content);
        photos = view.findViewById(R.id.feedback_photos);
        add = view.findViewById(R.id.feedback_add);
        presenter = new CabinetfailurePresenter();
        presenter.attachView(this);
        // isNotFastClick stops rapid repeat taps from firing any button twice.
        view.findViewById(R.id.feedback_scan).setOnClickListener(v -> {
            if (Utils.isNotFastClick()) {
                presenter.cameraRequestPermission(getActivity(), SCAN);
            }
        });
        add.setOnClickListener(v -> {
            if (Utils.isNotFastClick()) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PHOTO);
            }
        });
        view.findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            if (Utils.isNotFastClick()) {
                // This loading dialog is closed only in showDialog or onDestroyView.
                showLoading();
                // Text is trimmed before sending; the copied list lets the user keep editing
                // photos during the upload.
                presenter.sendData(new ArrayList<>(pictures), code.getText().toString().trim(),
                        phone.getText().toString().trim(), content.getText().toString().trim(), getActivity());
            }
        });
        return view;
    }

    @Override
    public void cameraPermissionSuccess() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent ends here, so a cancelled scan or pick changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == SCAN) {
            // The cabinet's code is the last "/" segment of what was scanned.
            String result = data.getStringExtra("result_string");
            // "abc/" gives "abc"; the parts array is empty only for text made of slashes, such as
            // "//", and then the whole text is used. The value "losehand" leaves the field
            // unchanged.
            if (result != null && !result.equals("losehand")) {
                String[] parts = result.split("/");
                code.setText(parts.length == 0 ? result : parts[parts.length - 1]);
            }
        } else if (requestCode == PHOTO && resultCode == Activity.RESULT_OK && data.getData() != null) {
            addPhoto(data.getData());
        }
    }

    /**
     * A photo is kept as its content Uri; tapping its thumbnail removes it.
     */
    private void addPhoto(Uri uri) {
        CreateTicketBean picture = new CreateTicketBean();
        // With two set true, the bean carries a content Uri and imagePath stays null.
        picture.setTwo(true);
        picture.setImageUrl(uri);
        pictures.add(picture);
        ImageView thumb = new ImageView(getActivity());
        // 64 dp in pixels: at density 2.0 that is 128 px, with a right margin of one eighth, 16
        // px.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 8;
        thumb.setLayoutParams(params);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageURI(uri);
        // remove uses the default equals, so this exact bean goes, along with its own view; add
        // reappears because the count is now below the limit.
        thumb.setOnClickListener(v -> {
            pictures.remove(picture);
            photos.removeView(thumb);
            add.setVisibility(View.VISIBLE);
        });
        // Inserting at the add button's index keeps it last and the thumbnails in picking order.
        photos.addView(thumb, photos.indexOfChild(add));
        if (pictures.size() >= MAX_PHOTOS) {
            add.setVisibility(View.GONE);
        }
    }

    @Override
    public void Submittedsuccessfully() {
        code.setText("");
        content.setText("");
        // Walks backwards so removing a child does not shift the ones still to visit; the add
        // button is skipped.
        for (int i = photos.getChildCount() - 1; i >= 0; i--) {
            if (photos.getChildAt(i) != add) {
                photos.removeViewAt(i);
            }
        }
        pictures.clear();
        add.setVisibility(View.VISIBLE);
        showDialog(getString(R.string.feedback_sent), true);
    }

    @Override
    public void showLoading() {
        // Created once and reused for later submits.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void showDialog(String message, boolean isSuccess) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The loading dialog closes first; the prompt is skipped when there is no live activity to
        // show it on.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        // Prefixing "" turns a null message into the text "null" instead of passing null on.
        promptDialog.setTvTip("" + message, isSuccess);
        promptDialog.show();
        // Clearing any pending close first gives each new prompt its full two seconds.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onErr() {
        // Logout runs two seconds later, through what 2 on the handler.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending close and logout messages so none runs after the view is gone;
        // presenter.onDestroy is called last.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
