// Stand-in for AndroidX activity's ActivityResultCallback.
package result;

public interface ResultCallback {
    void onActivityResult(Object result);
}
