/*
 * Computes MD5 digests of files as raw bytes, lowercase hex or uppercase hex. getMD5Checksum
 * formats the bytes that createChecksum returns, while fileToMD5 and getMd5OfFile each read the
 * file and format the digest on their own. Only fileToMD5 can stop partway, when the scan-stop
 * flag is set. The methods share no state, so they may be called in any order.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Service;

import android.content.Context;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.CommonUsed;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupFileRemoverSharedPrefs;
import com.evnemex.hdgallery.photomanager.imagegallery.StringBuilderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Checksum {
    /**
     * Feeds only positive read counts into the digest and loops until read returns -1. The finally
     * block closes the stream even if reading throws, and any error goes to the caller.
     */
    public byte[] createChecksum(String filename) throws IOException, NoSuchAlgorithmException {

        InputStream fis = new FileInputStream(filename);
        try {

        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;
        do {

            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        return complete.digest();
        } finally {
            fis.close();
        }
    }

    /**
     * Returns 32 lowercase hex characters, null if MD5 is unavailable, or the input path itself on
     * an open or read error. A stopped scan gives the digest of only the bytes read so far.
     */
    public String fileToMD5(String filePath, Context context) {
        InputStream inputStream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(new File(filePath));
            byte[] buffer = new byte[8192];
            int read = 0;
            // Stops early when the user has stopped the scan
            while ((read = inputStream.read(buffer)) > 0 && !DupFileRemoverSharedPrefs.isScannigStop(context)){
                messageDigest.update(buffer, 0, read);
            }
            // make a hash around what we got
            byte[] md5bytes = messageDigest.digest();
            BigInteger bigInt = new BigInteger(1, md5bytes);
            String output = bigInt.toString(16);
            // toString(16) drops leading zeros, so a digest beginning with byte 0x0a yields 31
            // characters. Padding to 32 with spaces and replacing them with zeros restores the
            // width.
            output = String.format("%32s", output).replace(' ', '0');
            inputStream.close();
            return output;
        }
        catch (NoSuchAlgorithmException e) {
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return filePath;
    }

    public String getMD5Checksum(String filename) throws IOException, NoSuchAlgorithmException {
        byte[] b = createChecksum(filename);
        String result = "";

        for (byte aB : b) {
            // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so byte
            // 0x05 gives "105" and then "05". The mask turns byte -1 into 255, which gives "ff".
            result = StringBuilderUtils.newBuilder(result).append(Integer.toString((aB & 0xff) + 0x100, 16).substring(1)).toString();
        }
        return result;
    }

    /**
     * Any failure, such as a missing file, is caught and logged, and the method then returns an
     * empty string.
     */
    public String getMd5OfFile(String filePath) {
        String returnVal = "";
        try {
            InputStream input = new FileInputStream(filePath);
            try {

            byte[] buffer = new byte[1024];
            MessageDigest md5Hash = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while (numRead != -1) {
                numRead = input.read(buffer);
                if (numRead > 0)
                    md5Hash.update(buffer, 0, numRead);
            }
            input.close();

            byte [] md5Bytes = md5Hash.digest();
            for (byte md5Byte : md5Bytes) {
                returnVal = StringBuilderUtils.newBuilder(returnVal).append(Integer.toString((md5Byte & 0xff) + 0x100, 16).substring(1)).toString();
            }
            } finally {
                input.close();
            }
        }catch(Throwable t) {
            t.printStackTrace();
            CommonUsed.logError("Md5 exception:  ----" + t.getMessage());
        }
        return returnVal.toUpperCase();
    }
}
