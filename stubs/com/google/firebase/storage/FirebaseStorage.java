/*
 * Stand-in for Firebase Storage: buckets are folders under the folder named by the system
 * property firebase.storage.dir; the object gs://<bucket>/<path> is the file <dir>/<bucket>/<path>.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "firebase.storage.dir";

    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** url: "gs://<bucket>". */
    public static FirebaseStorage getInstance(String url) {
        if (url == null || !url.startsWith("gs://")) {
            throw new IllegalArgumentException("Not a gs:// bucket address: " + url);
        }
        String bucket = url.substring("gs://".length());
        while (bucket.endsWith("/")) bucket = bucket.substring(0, bucket.length() - 1);
        return new FirebaseStorage(bucket);
    }

    public StorageReference getReference() {
        return new StorageReference(bucket, "");
    }
}
