/*
 * Callbacks from RadiosUpdateTask: one before server changes are applied, one when the task ends.
 */
package app.radio;

public interface RadioUpdateListener {

    void onRadiosUpdated();

    void showUpdatingRadiosInfo();

}
