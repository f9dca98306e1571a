/*
 * Reads and writes whole files in the app's private storage through the Context given at
 * construction. saveToFile replaces a file with a prefix of a byte array. readFile collects a
 * file's bytes and passes them, with their count, to STD.memcpy together with the caller's array.
 * getFileSize reports the bytes available from a fresh stream, and errors become L.e calls or
 * return codes.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;

import com.obnonia.net.STD;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileService {
	private Context context;
	
	public FileService(Context context){
		this.context = context;
	}

	/**
	 * 保存数据到文件
	 * */
	public void saveToFile(String name, byte[] data, int length) {
		FileOutputStream outstream;
		try {
			// MODE_PRIVATE replaces any existing file of that name, and only the first length
			// bytes of data are written.
			outstream = context.openFileOutput(name, Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(outstream);
			dos.write(data, 0, length);
			dos.flush();
			dos.close();
			outstream.close();
		} catch (FileNotFoundException e) {
			L.e("qlmobile", "saveToFile Error! -- FileNotFoundException");
		} catch (IOException e) {
			L.e("qlmobile", "saveToFile Error! -- IOException");
		}
	}
	
	/**
	 * 读取文件
	 * */
	public int readFile(String fileName, byte[] data) {
		// Returns the byte count, -1 if the file does not exist and -2 on a read error; the file
		// is read in 1024-byte chunks.
		try {
			FileInputStream instream = context.openFileInput(fileName);
			byte[] buffer = new byte[1024];   
			ByteArrayOutputStream stream = new ByteArrayOutputStream();   
			int length = -1;   
			try {
				while ((length = instream.read(buffer)) != -1) {   
					stream.write(buffer, 0, length);   
				}   
			} finally {
				// The finally block closes the input even when a read throws.
				instream.close();
			}
			stream.close();
			int len = stream.size();
			STD.memcpy(data, stream.toByteArray(), len);
			
			return len;
		} catch (FileNotFoundException e) {
			L.e("qlmobile", "readFile Error! -- FileNotFoundException");
			return -1;
		} catch (IOException e) {
			L.e("qlmobile", "readFile Error! -- IOException");
			return -2;
		}
	}
	
	/**
	 * 获得当前文件的长度
	 * */
	public int getFileSize(String fileName) {
		// A missing file and an I/O error both report 0, the same as an empty file.
		int length = 0;
		try {
			FileInputStream instream = context.openFileInput(fileName);
			try {
				length = instream.available();
			} finally {
				instream.close();
			}
		} catch (FileNotFoundException e) {
			return 0;
		} catch (IOException e) {
			return 0;
		}
		
		return length;
	}
}
