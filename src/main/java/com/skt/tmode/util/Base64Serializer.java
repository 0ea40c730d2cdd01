/*
 * Converts Serializable objects to and from Base64 text using Java object serialization. Both
 * directions use no padding and no line wrapping, so text made by serialize decodes with
 * deserialize. serialize must close the stream before reading the buffer so the final encoded
 * bytes are flushed. On a caught exception, both methods print it and return null.
 */
package com.skt.tmode.util;

import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Base64Serializer {

	public static Object deserialize(String base64String) {
		Object object = null;
		try {
			ObjectInputStream istream = new java.io.ObjectInputStream(new Base64InputStream(new ByteArrayInputStream(base64String.getBytes()), Base64.NO_PADDING|Base64.NO_WRAP));
			object = istream.readObject();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	public static String serialize(Serializable object) {
		String serializedString = null;
		try {
			ByteArrayOutputStream arrayOut = new java.io.ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(new Base64OutputStream(arrayOut, Base64.NO_PADDING|Base64.NO_WRAP));
			oos.writeObject(object);
			oos.close();
			serializedString = new String(arrayOut.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return serializedString;
	} 
}
