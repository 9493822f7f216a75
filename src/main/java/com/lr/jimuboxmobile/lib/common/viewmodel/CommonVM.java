package com.lr.jimuboxmobile.lib.common.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.common.bean.message.MessageDisplayCategory;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.lib.network.client.EmptyBody;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Calls many screens share: the image code, SMS codes and the message categories.
 */
public class CommonVM extends ViewModel {
    private final CommonRepo repo = new CommonRepo();

    @Inject
    public CommonVM() {
    }

    /**
     * Loads a new image code into imageView. The progress bar shows while it loads; the tip shows
     * when no image came back, and the old image stays.
     */
    public void loadCodeImage(LifecycleOwner owner, final ImageView imageView, final ProgressBar progressBar, final TextView tip) {
        progressBar.setVisibility(View.VISIBLE);
        tip.setVisibility(View.GONE);
        repo.loadCaptchaImg().observe(owner, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody body) {
                progressBar.setVisibility(View.GONE);
                Bitmap bitmap = body == null ? null : BitmapFactory.decodeStream(body.byteStream());
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    tip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The image code of the password pages; the same code as loadCodeImage.
     */
    public void getCallAuth(LifecycleOwner owner, ImageView imageView, ProgressBar progressBar, TextView tip) {
        loadCodeImage(owner, imageView, progressBar, tip);
    }

    /**
     * Sends an SMS code of the given SMSCodeEnum type to mobile.
     */
    public LiveData<ApiResponse<EmptyBody>> getSMSCode(String mobile, int type) {
        return repo.getSMSCode(mobile, type);
    }

    public LiveData<ApiResponse<List<MessageDisplayCategory>>> getMessageCategory() {
        return repo.getMessageCategroy();
    }
}
