/*
 * Saves and reads one Java-serialised object per file in the app's private files directory.
 * Failures are logged and reported as null or false instead of being thrown.
 */
package com.ixnolia.yxcloud.common.utils;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化到应用私有文件
 */
public class SerializableUtils {

    /**
     * 读取对象, 文件不存在或读取失败返回 null
     */
    public static Object getObj(Context context, String fileName) {
        // The caller casts the returned object, so it must read back the same type that was saved.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return in.readObject();
        } catch (FileNotFoundException e) {
            // A missing file is an expected case, such as nothing saved yet, and is not logged.
            return null;
        } catch (Exception e) {
            MyLogUtils.e(SerializableUtils.class, "读取" + fileName + "失败: " + e);
            return null;
        }
    }

    public static boolean saveObj(Context context, String fileName, Object obj) {
        // MODE_PRIVATE replaces any existing file of that name. An object that is not Serializable
        // fails here and returns false.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            MyLogUtils.e(SerializableUtils.class, "保存" + fileName + "失败: " + e);
            return false;
        }
    }
}
