/*
 * Deep-copies a list by Java-serializing it into memory and reading it back, so the list and every
 * element must be Serializable. Any failure is printed and gives an empty ArrayList, and a null
 * list comes back as null.
 */
package com.fm.mxemail.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DeepCopy {
    public static <E> List<E> deepCopy(List<E> src) {
        List<E> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            dest = new ArrayList<>();
        }
        return dest;
    }
}
