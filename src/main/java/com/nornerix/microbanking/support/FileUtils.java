/*
 * Downloads a PDF through the shared Retrofit setup and writes it to app storage. The token comes
 * from the first stored TokenResponse. The call is enqueued, so downloadPdf returns at once and
 * the outcome arrives later as a toast from the callback.
 */
package com.nornerix.microbanking.support;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * File downloads from the bank.
 */
public class FileUtils {

    /**
     * Fetches the PDF at url with the stored token and saves it as fileName.pdf in the app's
     * external Downloads folder, then tells the user where it went (or that it failed).
     */
    public static void downloadPdf(Context context, String url, String fileName) {
        // The application context is kept for the callback, which may run after the calling screen
        // is gone.
        Context app = context.getApplicationContext();
        String token = Utility.getToken(((MoboScanApplication) app).getDaoSession().getTokenResponseDao().loadAll());
        NetworkService service = NetworkUtil.getInstance().getRetrofit().create(NetworkService.class);
        service.downloadPdf(token, url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or an empty body goes straight to the failure toast.
                if (response.isSuccessful() && response.body() != null) {
                    // For fileName report, the file is report.pdf inside the app's own external
                    // Downloads directory, and it replaces any earlier file of that name.
                    File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName + ".pdf");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // bytes() reads the whole body into memory before anything is written.
                        out.write(response.body().bytes());
                        Toast.makeText(app, app.getString(R.string.pdf_saved_to, file.getPath()), Toast.LENGTH_LONG).show();
                        // The stream is closed before returning, and returning skips the failure
                        // toast below.
                        return;
                    } catch (IOException ignored) {
                        // falls through to the failure message
                    }
                }
                Toast.makeText(app, R.string.unable_to_download_pdf, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(app, R.string.unable_to_download_pdf, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
