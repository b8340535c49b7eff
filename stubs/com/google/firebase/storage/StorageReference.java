/*
 * Stand-in for Firebase Storage's StorageReference: a path in a bucket; its download URL is the
 * file: URL of the stored object under the firebase.storage.dir folder (see FirebaseStorage).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.File;

public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = trimSlashes(pathString);
        if (child.isEmpty()) return this;
        return new StorageReference(bucket, path.isEmpty() ? child : path + "/" + child);
    }

    /** Fails with "Object does not exist at location." when there is no such stored file. */
    public Task<Uri> getDownloadUrl() {
        String dir = System.getProperty(FirebaseStorage.DIR_PROPERTY);
        File object = dir == null ? null : new File(new File(dir, bucket), path);
        if (object == null || path.isEmpty() || !object.isFile()) {
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        return Tasks.forResult(Uri.fromFile(object.getAbsoluteFile()));
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }

    private static String trimSlashes(String s) {
        int start = 0, end = s.length();
        while (start < end && s.charAt(start) == '/') start++;
        while (end > start && s.charAt(end - 1) == '/') end--;
        return s.substring(start, end);
    }
}
