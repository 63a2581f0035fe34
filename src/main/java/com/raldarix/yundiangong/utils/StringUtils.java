/*
 * String helpers. One turns text into an uppercase hex MD5 digest of its UTF-8 bytes. The other
 * filters a string down to digit and dot characters.
 */
package com.raldarix.yundiangong.utils;

import java.security.MessageDigest;

public class StringUtils
{
    /**把字符串按utf-8编码后进行MD5加密，返回大写的十六进制字符串，失败时返回null
     * @param pwd 原字符串
     * @return String
     */
    public static String md5(String pwd)
    {
        String ret = null;
        try
        {
            // Any exception, including a null pwd, is swallowed, and the method then returns null.
            byte[] dataBytes = pwd.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(dataBytes);
            byte[] md5 = md.digest();
            StringBuffer strBuf = new StringBuffer("");
            for (int i = 0; i < md5.length; i++)
            {
                // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example,
                // byte -1 becomes 255, which becomes "ff".
                int l = md5[i];
                if (l < 0)
                {
                    l += 256;
                }
                // Values below 16 would print as a single hex digit, so a leading zero is added.
                // For example, 10 becomes "0a" and every byte gives two characters, 32 in total
                // for the 16-byte digest.
                if (l < 0x10)
                {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(l));
            }
            ret = strBuf.toString().toUpperCase();

        }
        catch (Exception e)
        {
        }
        return ret;
    }

    /**
     * 提取字符串中可构成double类型的字符（数字和小数点）
     * @param content 原字符串
     * @return String
     */
    public static String extractDigits(String content)
    {
        // Every char that appears in doubleChar is kept, in order. "12.5kW" yields "12.5", while
        // "v1.2.3" yields "1.2.3", since every dot is kept. A null content throws.
        char[] chars = content.toCharArray();
        String ret = "";
        for (int i =0;i < chars.length; i++)
        {
            if (doubleChar.indexOf(chars[i] + "") != -1)
            {
                ret += chars[i];
            }
        }
        return ret;
    }
    private static final String doubleChar = "0123456789.";
}
