/*
 * Handles the HTTP response for an image download. On a 2xx status it saves the body as a file in
 * local storage, named after url, and reports through the callback. Every outcome (success,
 * exception, other status, transport failure or cancellation) sets callbackData.msg and calls the
 * callback if it is not null. Only success sets result to true.
 */
package app.media;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.lorrolix.common.LorroLixCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageDownloadListener implements Net.HttpResponseListener{
	public final String url;
	public final LorroLixCallback.CallbackData callbackData;
	public final LorroLixCallback callback;

	public ImageDownloadListener(String url, LorroLixCallback.CallbackData callbackData, LorroLixCallback callback){
		this.url = url;
		this.callbackData = callbackData;
		this.callback = callback;
	}

	@Override
	public final void handleHttpResponse(final Net.HttpResponse httpResponse) {
		final int responseCode = httpResponse.getStatus().getStatusCode();
		OutputStream out;
		final String url = this.url;
		final LorroLixCallback callback = this.callback;
		final LorroLixCallback.CallbackData callbackData = this.callbackData;

		// Success is any status from 200 up to, but not including, 300.
		if (responseCode >= HttpStatus.SC_OK && responseCode < HttpStatus.SC_MULTIPLE_CHOICES){
			try {
				byte[] imageBytes = httpResponse.getResult();
				String localPath = Gdx.files.getLocalStoragePath();
				// Strips a trailing slash so the joined path has exactly one separator.
				if(localPath.endsWith("/")){
					localPath = localPath.substring(0, localPath.length()-1);
				}
				// The body goes first to a name with a millisecond suffix and is renamed
				// afterwards: url "a.png" is written as "a.png_" plus the time, then becomes
				// "a.png".
				String filePathName = localPath+"/"+url+"_"+System.currentTimeMillis();
				File file = new File(filePathName);
				File baseDir = new File(localPath + "/");
				// Both the temporary and the final path must resolve under the local storage
				// directory. A url whose '..' segments lead outside it throws IOException, which
				// the catch below reports as a failure.
				if(!isInside(baseDir, file) || !isInside(baseDir, new File(file.getParentFile(), url))){
					throw new IOException("invalid file name: " + url);
				}
				if(file.exists()){
					file.delete();
				}
				// url may contain subdirectories, so missing parent directories are created.
				File dir = file.getParentFile();
				if(!dir.exists()){
					dir.mkdirs();
				}
				file.createNewFile();
				out = new FileOutputStream(file);
				try {
					out.write(imageBytes);
					out.flush();
				} finally {
					out.close();
				}
				File destFile = new File(file.getParentFile(), url);
				file.renameTo(destFile);
				callbackData.result = true;
				callbackData.msg = "success";
				if(callback!=null)callback.callback(callbackData);
			} catch (Exception e) {
				LogUtil.logErrorWithException("loadImage() - error,e=" + e.getMessage(), e);
				callbackData.msg = "failed,msg=" + e.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
		} else {
			LogUtil.logError("loadImage() - statusCode=" + responseCode);
			callbackData.msg = "failed,statusCode="+responseCode;
			if(callback!=null)callback.callback(callbackData);
		}
	}

	private static boolean isInside(File baseDir, File file) throws IOException {
		// Appending a separator keeps a sibling that shares a prefix, such as base /data/app
		// against /data/app2/x, from counting as inside.
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	@Override
	public final void failed(Throwable t) {
		LogUtil.logErrorWithException("loadImage.failed() - t=" + t.getMessage(), t);
		final String msg = "failed,msg=" + t.getMessage();
		final LorroLixCallback callback = this.callback;
		final LorroLixCallback.CallbackData callbackData = this.callbackData;
		callbackData.msg = msg;
		if(callback!=null)callback.callback(callbackData);
	}

	@Override
	public final void cancelled() {
		LogUtil.logError("loadImage.cancelled()");
		final LorroLixCallback callback = this.callback;
		final LorroLixCallback.CallbackData callbackData = this.callbackData;
		callbackData.msg = "cancelled";
		if(callback!=null)callback.callback(callbackData);
	}
}
