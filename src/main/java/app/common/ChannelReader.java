/*
 * Reads a channel value and a code value from the name of an entry under META-INF in the app's own
 * installed package archive. Both getters share readMetaValue, which opens the archive, finds the
 * first matching entry and returns the part of its name after the first underscore, or an empty
 * string.
 */
package app.common;

import android.content.Context;

import app.util.StringUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @ClassName ChannelReader
 * @Description: 渠道数据读取类
 */
public class ChannelReader {
    private static final String CHANNEL_KEY = "cztchannel";
    private static final String CODE_KEY = "cztcode";

    public static String getChannel(Context context) {
        return readMetaValue(context, CHANNEL_KEY);
    }

    public static String getCode(Context context) {
        return readMetaValue(context, CODE_KEY);
    }

    private static String readMetaValue(Context context, String keyName){
        String result = "";
        String source = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        String seachName = StringUtils.concat("META-INF/", keyName);
        String entryName = "";
        try {
            zipfile = new ZipFile(source);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()){
                ZipEntry entry = (ZipEntry)entries.nextElement();
                String name = entry.getName();
                // Prefix match, so when several entries begin with the key, the first in archive
                // order wins.
                if (name.startsWith(seachName)){
                    entryName = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (zipfile!=null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For an entry named META-INF/cztchannel_ab_c the first piece is META-INF/cztchannel, so
        // the text after it and its underscore is ab_c. No match, an I/O error, or a name ending
        // in the underscore leaves the result empty.
        String[] split = entryName.split("_");
        if (split!=null &&split.length>=2){
            result = entryName.substring(split[0].length()+1);
        }
        return result;

    }
}
