package galaxy.studio.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads the current wallpaper into /Picture/HDWallpaper, then either reports it or shares it,
 * depending on viewActivity.shareAfterDownload.
 */
class WallpaperDownloadTask extends AsyncTask {
    DefaultHttpClient httpClient;
    HttpGet request;
    HttpResponse response;
    long totalBytes;
    boolean completed = false;
    private Context context;
    final SingleViewActivity viewActivity;
    Intent shareIntent ;

    public WallpaperDownloadTask(SingleViewActivity singleViewActivity, Context context) {
        viewActivity = singleViewActivity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        viewActivity.progressDialog = new ProgressDialog(viewActivity);
        viewActivity.progressDialog.setMessage("Downloading...");
        viewActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        viewActivity.progressDialog.setIndeterminate(false);
        // The max of 100 matches the percentage that copyStream publishes.
        viewActivity.progressDialog.setMax(100);
        viewActivity.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return prepareDownload((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Null means the download ran, failed or was skipped, and "no Connection" means offline.
        // showResult reads completed to tell a saved file from the rest.
        showResult((String) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Integer[]) values);
    }

    protected void showResult(String result) {
        viewActivity.progressDialog.dismiss();
        // Nothing was saved: offline, no storage, or the download failed (downloadFile toasts why).
        if (!completed) {
            if (result != null) Toast.makeText(viewActivity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
            return;
        }

        // The DOWNLOAD count is also recorded for share clicks.
        viewActivity.updateDownloadCount(viewActivity.wallpapers.get(viewActivity.currentPosition).getId(), "DOWNLOAD");

        if (viewActivity.shareAfterDownload == 0) {
            Toast.makeText(viewActivity.getApplicationContext(), "Wallpaper Downloaded in /Picture/HDWallpaper", Toast.LENGTH_LONG).show();

            // clickCount is shared with the grid clicks. It starts and restarts at 1, so the ad
            // comes every adInterval-1 qualifying actions.
            AppController.clickCount++;
            if (AppController.clickCount >= AppController.adInterval) {
                AppController.clickCount = 1;
                AppController.getInstance().showInterstitial();
            }
        } else {
            // Shares the file that downloadFile named; completed means it got that far.
            File file = SingleViewActivity.getWallpaperFile(viewActivity.downloadFileName);
            // The authority must match the FileProvider declared for the app.
            Uri uri = FileProvider.getUriForFile(viewActivity, "galaxy.studio.wallpaper.provider", file);

             shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            viewActivity.startActivity(Intent.createChooser(shareIntent, "Choose one..."));
        }
    }

    protected void updateProgress(Integer... values) {
        viewActivity.progressDialog.setProgress(values[0]);
    }

    protected String prepareDownload(String... sUrl) {
        // Looper.prepare lets downloadFile show a Toast on this worker thread. The pool reuses its
        // threads, so a thread of an earlier download already has one.
        if (Looper.myLooper() == null) Looper.prepare();

        Boolean isExternalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) viewActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean isOnline = (info != null) ? info.isConnected() : false;

        // With no mounted external storage, nothing is downloaded and null is returned.
        if (isExternalStorageAvailable) {
            if (!isOnline) {
                try {
                    return "no Connection";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                downloadFile(sUrl[0]);
            }
        }
        return null;
    }

    public int copyStream(InputStream input, RandomAccessFile out)
            throws IOException {

        // Returns -1 without touching anything if there is no stream or file.
        if ((input == null) || (out == null)) {
            return -1;
        }

        BufferedInputStream in = new BufferedInputStream(input, 1024 * 8);

        int count;
        try {
            byte data[] = new byte[1024 * 8];
            long progress = 0;
            while ((count = in.read(data)) != -1) {
                // Every chunk is appended to the end, so bytes already in the file stay in front.
                out.seek(out.length());
                // Progress is reported before adding the current chunk. For example, with
                // totalBytes = 200000 and 100000 bytes done, it reports 50. If the content length
                // is unknown, totalBytes is -1 and the value is negative.
                publishProgress(new Integer[]{(int) ((progress * 100) / totalBytes)});
                progress += count;
                out.write(data, 0, count);
            }

            completed = true;
        } finally {

            httpClient = null;
            out.close();
            in.close();
            input.close();
        }
        // Normally -1 here, because the loop ends on end of stream.
        return count;
    }

    private long downloadFile(String url) {
        long tempBytes = 0;
        try {
            httpClient = new DefaultHttpClient();
            request = new HttpGet(url);

            response = httpClient.execute(request);
            // getContentLength returns -1 when the server gives no length.
            totalBytes = response.getEntity().getContentLength();

            File folder = new File(Environment.getExternalStorageDirectory() + "/Picture/HDWallpaper");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String currentDateandTime = df.format(new Date());
            // The name is based on the time to the second, so a new download normally gets a fresh
            // file. The exists() checks below only match a download started in the same second.
            viewActivity.downloadFileName = currentDateandTime + ".jpg";

            File wallpaperFile = SingleViewActivity.getWallpaperFile(viewActivity.downloadFileName);
            if (wallpaperFile.exists() && totalBytes == wallpaperFile.length()) {
                Toast.makeText(viewActivity, "File already downloaded", Toast.LENGTH_LONG).show();
                // The whole file is there, so it is reported or shared as it is.
                completed = true;
                return tempBytes;
            } else if (wallpaperFile.exists()) {
                // A new request asks only for the bytes that the file lacks.
                httpClient = new DefaultHttpClient();
                request = new HttpGet(url);
                request.addHeader("Range", "bytes=" + wallpaperFile.length() + "-");
                response = httpClient.execute(request);
            }

            RandomAccessFile randomAccessFile = new RandomAccessFile(wallpaperFile, "rw");
            // Only the first element, 0, is read by updateProgress.
            publishProgress(new Integer[]{0, (int) totalBytes});

            tempBytes = copyStream(response.getEntity().getContent(), randomAccessFile);

        } catch (Exception e) {
            // Any failure, including a null entity, ends here. The toast works only because of
            // Looper.prepare in prepareDownload.
            Toast.makeText(viewActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return tempBytes;
    }
}
