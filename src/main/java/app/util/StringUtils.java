/*
 * Static helpers that build strings and builders from mixed values, do small arithmetic, put
 * several entries into a map, and read binders out of parcels. Helpers that take a builder append
 * to the caller's builder in place. The int length argument only sets the new StringBuilder's
 * starting capacity and never limits or pads the output.
 */
package app.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.media2.session.IMediaController;
import androidx.recyclerview.widget.RecyclerView;

import app.internal.logging.ErrorLogger;

import java.util.HashMap;

public class StringUtils {

   /**
    * Example: buildStringInt(2, "id=", 7) gives "id=7"; the builder simply grows past the capacity
    * of 2.
    */
   public static String buildStringInt(int length,String text,int words){
        StringBuilder temp = new StringBuilder(length).append(text).append(words);
        return temp.toString();
    }

    public static String buildStringLong(int length,String text,long words){
        StringBuilder temp = new StringBuilder(length).append(text).append(words);
        return temp.toString();
    }

    public static String buildStringLongString(int length,String text,long words,String text1){
        StringBuilder temp = new StringBuilder(length).append(text).append(words).append(text1);
        return temp.toString();
    }

    public static String buildStringIntStringInt(int length,String text,int words,String text1,int words1){
        StringBuilder temp = new StringBuilder(length).append(text).append(words).append(text1).append(words1);
        return temp.toString();
    }

    /**
     * Subtracts shift before scaling, e.g. (10 - 2) * 3 + 1 = 25; float rounding applies at each
     * step.
     */
    public static float shiftScaleOffset(float value, float shift,float scale, float offset){

        return ((value - shift) * scale + offset);
    }

    /**
     * Multiplies value by factor instead of subtracting, e.g. 5 * 2 * 3 + 1 = 31.
     */
    public static double multiplyAndOffset(double value, double factor,double scale, double offset){

        return (value*factor*scale + offset);
    }

    /**
     * Plain int addition wraps on overflow, e.g. Integer.MAX_VALUE, 1, 0 and 0 sum to
     * Integer.MIN_VALUE.
     */
    public static int sum(int data1, int data2, int data3, int data4){
        return data1+data2+data3+data4;
    }


    /**
     * String concatenation turns a null argument into the text "null" instead of throwing.
     */
    public static String concatenateString(String data, String mDescription) {
        return data + mDescription;
    }

    public static String concatenateStrings(String data, String data2, String data3) {
        return data + data2 + data3;
    }

    public static String concatenateStringInt(String data, int id) {
        return data + id;
    }

    /**
     * The RemoteException is returned, not thrown, and carries neither data nor throwable, which
     * go only to ErrorLogger; callers must throw it themselves.
     */
    public static RemoteException exceptionBinder(String data, Throwable throwable) {
        ErrorLogger.logError(data, throwable);
        return new RemoteException();
    }

    /**
     * enforceInterface reads the interface token before the binder, so the parcel must hold a
     * token for descriptor followed by a strong binder.
     */
    public static IMediaController getMediaControllerBinder(Parcel in, String descriptor) {
        in.enforceInterface(descriptor);
        return IMediaController.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * The parcel is recycled before returning, so callers must not read from or recycle it
     * afterwards.
     */
    public static d.g.b.a.c.a_2 getCoreBinder(Parcel in) {
        IBinder binder = in.readStrongBinder();
        d.g.b.a.c.a_2 coreFragment= d.g.b.a.c.a_2.a_3.r1(binder);
        in.recycle();
        return coreFragment;
    }

    public static String concatMultiplesString(String data, Fragment index, String title) {
        return data + index + title;
    }

    /**
     * These overloads return the builder itself, so callers can keep appending before calling
     * toString.
     */
    public static StringBuilder concatMultiplesBuilder(int length, String content, int id,String content2, int id2){
        return new StringBuilder(length).append(content).append(id).append(content2).append(id2);
    }

    public static StringBuilder concatMultiplesBuilder(int length, String content, long id,String content2){
        return new StringBuilder(length).append(content).append(id).append(content2);
    }

    public static StringBuilder concatMultiplesBuilder(int length, String content, String content2, String content3,String content4){
        return new StringBuilder(length).append(content).append(content2).append(content3).append(content4);
    }

    public static StringBuilder createBuilder(String content){
        return new StringBuilder().append(content);
    }

    public static StringBuilder createBuilder(String content,String content2){
        return new StringBuilder().append(content).append(content2);
    }

    /**
     * Mutates result in place and returns its whole contents. ownerRecyclerView must be non-null
     * because getAdapter is called on it.
     */
    public static String appendDescription(RecyclerView ownerRecyclerView, StringBuilder result){
        result.append(" " + ownerRecyclerView + ", adapter:" + ownerRecyclerView.getAdapter() + ", layout:" + ownerRecyclerView.getLayoutManager() + ", context:" + ownerRecyclerView.getContext());
        return result.toString();
    }

    /**
     * Each appendAndBuild overload appends to the caller's builder. Its earlier contents stay at
     * the front, and the builder keeps the new text after the call.
     */
    public static String appendAndBuild(StringBuilder temp, String text1,String text2,String text3){
        temp.append(text1);
        temp.append(text2);
        temp.append(text3);
        return temp.toString();
    }

    public static String appendAndBuild(StringBuilder temp, String text1,String text2){
        temp.append(text1);
        temp.append(text2);
        return temp.toString();
    }
    public static void appendMultiplesString(StringBuilder temp, String text1,String text2, String text3, String text4){
        temp.append(text1);
        temp.append(text2);
        temp.append(text3);
        temp.append(text4);
    }

    public static String appendAndBuild(StringBuilder temp, String text1,String text2, String text3, String text4){
        temp.append(text1);
        temp.append(text2);
        temp.append(text3);
        temp.append(text4);
        return temp.toString();
    }

    public static void appendMultiplesString(StringBuilder temp,String text1, long num1, String text2){
        temp.append(text1);
        temp.append(num1);
        temp.append(text2);
    }

    /**
     * String.valueOf maps null to "null", so sumParameters(null, 1) is 5, as is
     * sumParameters("ab", 3).
     */
    public static int sumParameters(String message,int data) {
        return data + String.valueOf(message).length();
    }

    /**
     * A null message throws NullPointerException, and the arithmetic wraps on overflow. Example:
     * "a".hashCode() is 97, so ("a", 1, 2) gives (97 + 1) * 2 = 196.
     */
    public static int sumParameters(String message, int data,int data2 ) {
        return (message.hashCode() + data) * data2;
    }

    /**
     * Each int is boxed and stored under the string that follows it, so data1 goes under data2 and
     * so on. The puts run in order, so a repeated key keeps the later value; e.g. equal data2 and
     * data4 leave data3.
     */
    public static void putMultiplesExtra(int data1, HashMap hashMap,String data2, int data3, String data4, int data5, String data6, int data7, String data8){
        hashMap.put(data2, data1);
        hashMap.put(data4, data3);
        hashMap.put(data6,data5);
        hashMap.put(data8, data7);
    }
}
