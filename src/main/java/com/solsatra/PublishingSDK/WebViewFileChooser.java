/*
 * Answers a WebView file-input request with one image. The user chooses between taking a photo and
 * picking an image, the matching activity is launched, and the resulting Uri is handed to the
 * WebView's callback. ShowFileChooser keeps the callback in a static field, and the host activity
 * must pass its onActivityResult here so the two request codes reach their handlers. Close
 * delivers a result and clears that field, so each stored callback is answered once. Cancellation,
 * launch errors, non-OK results and exceptions all answer with null.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class WebViewFileChooser
{
	/**
	 * onActivityResult claims only these two request codes and returns false for all others,
	 * leaving those to the caller.
	 */
	public static final int TAKE_PICTURE_ACTION = 143591;
	public static final int CHOOSE_FILE_ACTION = 143592;
	
	private static ValueCallback<Uri[]> filePathCallback = null;  
    private static String IMAGE_TYPE = "image/*";  
	
	/**
	 * Always returns true, so the WebView treats the request as handled; fileChooserParams is
	 * never read, so the page's accept types have no effect.
	 */
	static boolean ShowFileChooser( ValueCallback<Uri[]> _filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
	{
		// Only one request is kept at a time: a still-pending earlier callback is answered with
		// null before it is replaced.
		if (filePathCallback != null)
		{
			filePathCallback.onReceiveValue(null);
		}
		filePathCallback = _filePathCallback;
		ShowSelectionMenu();
		return true;
	}
	
	private static void ShowSelectionMenu()
	{
		final CharSequence[] items = {"Take Photo", "Choose from Library"};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(Utils.getActivity());
	    builder.setTitle("Add Photo!");
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int item) {
	            // The index follows the order of items: 0 takes a photo and 1 opens the image
	            // picker.
	            switch(item)
	            {
	            	case 0:
	        	    	TakePicture();
	            		break;
	            	case 1:
	            		FilePicker();
	            	default:
	            		break;
	            }
	        }
	    });
	    // Cancelling the dialog answers the pending callback with null.
	    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				Close(null);
			}
		});
	    builder.show();
	}
	
	private static void TakePicture()
	{
		try
		{
			final Activity activity = Utils.getActivity();
			
    		final Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		
    		// If no installed app handles image capture, the callback is answered with null at
    		// once.
    		if (pictureIntent.resolveActivity(activity.getPackageManager()) != null)
    		{
    			activity.startActivityForResult(pictureIntent, TAKE_PICTURE_ACTION);
    		}
    		else
    		{
    			Close(null);
    		}
		}
		catch(Exception e)
		{
			Close(null);
		}
	}
	
	private static void FilePicker()
	{
		try
		{
			final Intent i = new Intent();
			i.setType(IMAGE_TYPE);   
			i.setAction(Intent.ACTION_GET_CONTENT);
			Utils.getActivity().startActivityForResult(Intent.createChooser(i, "Select File"), CHOOSE_FILE_ACTION);
		}
		catch(Exception e)
		{
			Close(null);
		}
	}
	
	private static void Close(Uri[] results)
	{
		if (filePathCallback != null)
		{
			filePathCallback.onReceiveValue(results);
		}
		filePathCallback = null;
	}
	
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
			case TAKE_PICTURE_ACTION:
				HandleTakePictureResponse(requestCode, resultCode, data);
				return true;
				
			case CHOOSE_FILE_ACTION:
				HandleFilePickerResponse(requestCode, resultCode, data);
				return true;
			
		}
		return false;
	}
	
	private static void HandleTakePictureResponse(int requestCode, int resultCode, Intent data)
	{
		// Any result other than RESULT_OK, such as the user backing out, answers null.
		if(resultCode != Activity.RESULT_OK)
		{
			Close(null);
			return;
		}
		
		Uri[] uris = null;
		
		try
		{
			// On matching models the bitmap from the "data" extra is saved as DCIM/GL followed by
			// the current milliseconds and ".png"; the quality argument 0 has no effect because
			// PNG is lossless.
			if (CanTakePhotoFromBuffer())
			{
				final Bitmap photo = (Bitmap)data.getExtras().get("data"); 
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.PNG, 0, bytes);
				byte[] byteArray = bytes.toByteArray();
				final long timeStamp = System.currentTimeMillis();
				final String photodir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/GL"+ timeStamp + ".png";
				final File file = new File(photodir);
				file.createNewFile();
				FileOutputStream fo = new FileOutputStream(file);
				fo.write(byteArray);
				fo.flush();
				fo.close();
				
				uris = new Uri[]{ Uri.fromFile(new File(photodir)) };
			} else
			{
				// Use the most recent image in the media store
				final String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
				// Sorting by _ID descending puts the newest image first, and the loop takes the
				// first row with a non-null path; an empty cursor makes getString throw, which
				// leaves uris null.
				final Cursor imagecursor = Utils.getActivity().managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,MediaStore.Images.Media._ID + " DESC");
				imagecursor.moveToFirst();
				
				String lastPicturePath = null; 
				do
				{  
					lastPicturePath = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
					if (lastPicturePath != null)
					{
						break;
					}
				}while(imagecursor.moveToNext());
				
				if (lastPicturePath != null)
				{
					uris = new Uri[]{ Uri.fromFile(new File(lastPicturePath)) };
				}
			}
		} catch (Exception exception){}

		Close(uris);
	}

	private static void HandleFilePickerResponse(int requestCode, int resultCode, Intent data)
	{
		if(resultCode != Activity.RESULT_OK)
		{
			Close(null);
			return;
		}
		Uri[] uris = null;
		try
		{
			// The picked content Uri becomes a one-element array; missing data throws here, and
			// the callback then gets null.
			uris = new Uri[]{ Uri.parse(data.getDataString()) };
		}
		catch (Exception exception){}
		
		Close(uris);
	}
	
	private static boolean CanTakePhotoFromBuffer()
	{
		// Only models whose lowercased name contains "nexus", "asus" or "sm-g928f" use the bitmap
		// path; every other model reads from the media store.
		String model = Build.MODEL.toLowerCase();
		if (model.contains("nexus") || model.contains("asus"))
		{
			return true;
		}
		
		if (model.contains("sm-g928f"))
		{
			return true;
		}
		
		return false;
	}
}
