/*
 * Mutable box around one int, readable through value or getValue.
 */
package app.reward2;

public class IntHolder {
    public int value;
    public int getValue(){
        return value;
    }
    public IntHolder(int val){
        value = val;
    }
}
