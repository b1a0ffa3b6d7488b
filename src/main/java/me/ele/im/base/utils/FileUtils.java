/*
 * Small file helpers: one prints the entries of a fixed databases directory to standard output,
 * two create a directory tree from a File or a path string, and one builds random strings of a
 * given length. For each call, the string builder picks either lowercase letters and digits, or
 * characters decoded from random two-byte GBK pairs.
 */
package me.ele.im.base.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * 描述: 生成对应的随机文件名
 *
 */
public class FileUtils {

    /**
     * 判断/data/user/0/me.ele.mcp.ping/databases/目录下的文件
     */
    public static void getFileName() {
        // This method only prints. If the directory is missing, it reports that and returns
        // without listing anything.
        File file=new File("/data/user/0/me.ele.mcp.ping/databases/");
        if(!file.exists()){
            System.out.println("/data/user/0/me.ele.mcp.ping/databases/"+" not exists");
            return;
        }
        File[] tempList = file.listFiles();
        for(int i=0;i<tempList.length;i++){
            if(tempList[i].isDirectory()){
                System.out.println(tempList[i].getName()+" [目录]");
            }else{
                System.out.println(tempList[i].getName());
            }
        }
    }

    // 创建文件夹
    public static void createDir(File file) {
        // A null File, or an empty path at the String overload, is ignored. An existing directory
        // is left alone, and mkdirs also creates any missing parents.
        if (file == null) {
            return;
        }
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
    }

    // 创建文件夹
    public static void createDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        createDir(new File(dirPath));
    }

    // 获取随机字符串
    public static String getRandomString(int length) {
        Random random = new Random();
        // nextInt() can be negative, so the remainder is -1, 0 or 1. Only 0 takes the
        // letters-and-digits branch; both -1 and 1 take the GBK branch. A length of zero or less
        // yields an empty string in either branch.
        int key = random.nextInt()%2;
        if(key==0){
            //生成随机数字和字母，不包括中文
            StringBuffer sb = new StringBuffer();
            String base = "abcdefghijklmnopqrstuvwxyz0123456789";
            int index=0;
            for(int i=0;i<length;i++){
                index = random.nextInt(base.length());
                sb.append(base.charAt(index));
            }

            return sb.toString();
        }else{
            StringBuffer temp = new StringBuffer();
            for(int i=0;i<length;i++){
                temp.append(getRandomChar());
            }
            return temp.toString();
        }

    }

    // 获得随机汉字 GB2312
    private static char getRandomChar() {
        Random rand = new Random();
        int high = 0;
        int low = 0;
        // nextInt(39) gives 0..38 and nextInt(93) gives 0..92, so the high byte lies in 176..214
        // and the low byte in 161..253. byteValue keeps the low eight bits, so these values become
        // negative Java bytes with the same bit pattern.
        high = (176+Math.abs(rand.nextInt(39)));
        low = (161+Math.abs(rand.nextInt(93)));

        byte[] b = new byte[2];
        b[0] = (Integer.valueOf(high)).byteValue();
        b[1] = (Integer.valueOf(low)).byteValue();

        String result = "";
        try{
            result = new String(b, "GBK");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            System.out.println("错误");
        }
        return result.charAt(0);
    }

}
