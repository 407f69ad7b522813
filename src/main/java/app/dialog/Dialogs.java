/*
 * Builds the app's modal dialogs with the material-dialogs library and, in most cases, shows them
 * at once. Every builder starts from a new MaterialDialog for the given Context and then chains
 * title, message or custom view, then buttons. Each call returns the same dialog, so the chain
 * ends with show(). Results go back to callers only through the Function1 or Function3 callbacks
 * they pass in, which receive the dialog, a selected index or a looked-up view. A few builders
 * return the Dialog so the caller can dismiss it later, and buildCloseDialog returns it unshown so
 * handlers can be attached first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cylerex.czradio.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Dialogs {
    /**
     * Shared entry point for callers. DialogFactory holds no fields, so every instance behaves the
     * same.
     */
    public static final DialogFactory factory = new DialogFactory(null);
    /**
     * Same object as factory under a second name, so both names reach identical builders.
     */
    public static final DialogFactory Companion = factory;

    /**
     * Stateless builder set. No method reads or writes shared state, and every dialog is created
     * fresh per call. Callers must pass a Context that can host a dialog, such as an Activity.
     */
    public static final class DialogFactory {
        /**
         * Public constructor taking a marker argument that is ignored; it just delegates to the
         * private no-argument constructor.
         */
        public DialogFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the dialog without showing it: custom view v (scrollable), positive button
         * labelled close and negative labelled close_forever, both with no handler. A caller adds
         * behaviour with attachPositive or attachNegative and then calls show(). Buttons keep the
         * default auto-dismiss, so either one closes the dialog after its handler runs.
         */
        public final MaterialDialog buildCloseDialog(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            return negativeButton(positiveButton(customView(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), null, v, true, false, false, false, 57, null), R.string.close, null, null, 6, null), R.string.close_forever, null, null, 6, null);
        }

        /**
         * Adds a click handler to the negative button. It passes neither a label resource nor
         * text, so the label set earlier, for example by buildCloseDialog, is not replaced here.
         * The library hands the clicked dialog in as Object; it is cast back and forwarded to
         * onNegative.
         */
        public final void attachNegative(MaterialDialog dialog, Function1 onNegative) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            Intrinsics.checkNotNullParameter(onNegative, "onNegative");
            negativeButton(dialog, null, null, d -> {
                MaterialDialog shown = (MaterialDialog) d;
                onNegative.invoke(shown);
                return kotlin.Unit.INSTANCE;
            }, 3, null);
        }

        /**
         * Mirror of attachNegative for the positive button: no label is passed, only the handler,
         * which forwards the cast dialog to onPositive.
         */
        public final void attachPositive(MaterialDialog dialog, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            positiveButton(dialog, null, null, d -> {
                MaterialDialog shown = (MaterialDialog) d;
                onPositive.invoke(shown);
                return kotlin.Unit.INSTANCE;
            }, 3, null);
        }

        /**
         * Informational only: titled scrollable custom view with a single OK button and no
         * callback. Auto-dismiss closes it on OK.
         */
        public final void showAdProviders(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            MaterialDialog withView = customView(title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.ad_providers, null, 2, null), null, v, true, false, false, false, 57, null);
            positiveButton(withView, R.string.ok, null, null, 6, null).show();
        }

        /**
         * Unlike the other custom-view builders, this passes the layout resource dialog_own_stream
         * instead of a View, so the library inflates it. The view argument is null and scrollable
         * is true. onPositive receives the dialog so it can find the input fields inside it.
         */
        public final void showAddRadio(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog withView = customView(title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.add_radio, null, 2, null), R.layout.dialog_own_stream, null, true, false, false, false, 58, null);
            MaterialDialog withButtons = negativeButton(positiveButton(withView, R.string.ok, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null), R.string.back, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            // Buttons here call dismiss() themselves (the back button does it explicitly), so
            // noAutoDismiss() switches off auto-dismiss. The positive callback then decides whether the
            // dialog stays open, for example to keep it up while the input is invalid.
            MaterialDialog noAutoDismiss = withButtons.noAutoDismiss();
            // Because auto-dismiss is off, OK leaves the dialog open until onPositive calls
            // dismiss(); back and outside taps can still cancel it.
            noAutoDismiss.show();
        }

        /**
         * Confirmation with two buttons: the positive cancel_alarm button runs onPositive, and
         * back has no handler, so it only closes the dialog through auto-dismiss. onPositive is
         * not called when the user backs out.
         */
        public final void showCancelAlarm(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.cancel_alarm_question, null, 2, null);
            MaterialDialog withMessage = message(titled, R.string.cancel_alarm_confirmation, null, null, 6, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.cancel_alarm, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNegative = negativeButton(withPositive, R.string.back, null, null, 6, null);
            withNegative.show();
        }

        /**
         * Shows the caller's message under the permission title. The settings button opens the
         * exact-alarm permission screen; the close button dismisses.
         */
        public final void showExactAlarmPrompt(Context ctx, String message) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.permission_request_title, null, 2, null);
            MaterialDialog withMessage = message(titled, null, message, null, 5, null);
            // The button handler does not dismiss; auto-dismiss is on here, so the dialog closes
            // after the settings screen is launched.
            MaterialDialog withPositive = positiveButton(withMessage, R.string.go_to_app_settings, null, d -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    // A package Uri asks Settings for this app's own entry. If starting that
                    // intent throws, the catch below starts the same action without data.
                    intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
                    ContextCompat.startActivity(ctx, intent, null);
                } catch (Exception e) {
                    // Retry without the package data
                    Intent intent = new Intent();
                    // This second start is outside the try, so an exception from it propagates out
                    // of the click handler.
                    intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    ContextCompat.startActivity(ctx, intent, null);
                }
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNegative = negativeButton(withPositive, R.string.close, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            withNegative.show();
        }

        /**
         * Single-choice list of items with selectedIndex pre-checked. The true argument makes the
         * selection callback wait for OK, so onPositive receives only the confirmed index (the int
         * i, boxed), never the intermediate taps.
         */
        public final void showAudioFocus(Context ctx, List items, int selectedIndex, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.audio_focus_caption, null, 2, null);
            MaterialDialog withPositive = positiveButton(DialogSingleChoiceExtKt.listItemsSingleChoice(titled, null, items, null, selectedIndex, true, -1, -1, (Function3) (dialog, i, text) -> {
                // The dialog and item-text parameters are only null-checked and then ignored; only
                // the index reaches the caller.
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
                onPositive.invoke(i);
                return kotlin.Unit.INSTANCE;
            }), R.string.ok, null, null, 6, null);
            withPositive.show();
        }

        /**
         * Same flow as showAudioFocus, with the buffer caption as title: the index confirmed with
         * OK is passed to onPositive, and cancelling calls nothing.
         */
        public final void showBufferSetting(Context ctx, List items, int selectedIndex, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.buffer_setting_caption, null, 2, null);
            MaterialDialog withPositive = positiveButton(DialogSingleChoiceExtKt.listItemsSingleChoice(titled, null, items, null, selectedIndex, true, -1, -1, (Function3) (dialog, i, text) -> {
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
                onPositive.invoke(i);
                return kotlin.Unit.INSTANCE;
            }), R.string.ok, null, null, 6, null);
            withPositive.show();
        }

        /**
         * Read-only text dialog with one button labelled back that only closes it.
         */
        public final void showDisclaimer(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.disclaimer_title, null, 2, null);
            MaterialDialog withMessage = message(titled, R.string.disclaimer, null, null, 6, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.back, null, null, 6, null);
            withPositive.show();
        }

        /**
         * Three-button editor over the caller's view v. OK calls onPositive, delete (the neutral
         * button) calls onNegative, and back dismisses. Both callbacks get the dialog and must
         * dismiss it themselves, because auto-dismiss is switched off below.
         */
        public final void showEditRadio(Context ctx, View v, Function1 onPositive, Function1 onNegative) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            Intrinsics.checkNotNullParameter(onNegative, "onNegative");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.edit_radio, null, 2, null);
            MaterialDialog withView = customView(titled, null, v, true, false, false, false, 57, null);
            MaterialDialog withPositive = positiveButton(withView, R.string.ok, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNeutral = neutralButton(withPositive, R.string.delete, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onNegative.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNegative = negativeButton(withNeutral, R.string.back, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            // Without this, OK or delete would close the dialog even when the callback wants it
            // kept open.
            MaterialDialog noAutoDismiss = withNegative.noAutoDismiss();
            noAutoDismiss.show();
        }

        /**
         * Exit confirmation: the exit button runs onPositive with the dialog; back only closes,
         * via auto-dismiss.
         */
        public final void showExitConfirm(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.close_application, null, 2, null);
            MaterialDialog withMessage = message(titled, R.string.exit_app_confirmation, null, null, 6, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.exit, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNegative = negativeButton(withPositive, R.string.back, null, null, 6, null);
            withNegative.show();
        }

        /**
         * Same structure as showExactAlarmPrompt, but it targets the full-screen-intent permission
         * page. It first tries this app's package Uri, then falls back to the bare action if that
         * start throws.
         */
        public final void showFullScreenPrompt(Context ctx, String message) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.permission_request_title, null, 2, null);
            MaterialDialog withMessage = message(titled, null, message, null, 5, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.go_to_app_settings, null, d -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT);
                    intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
                    ContextCompat.startActivity(ctx, intent, null);
                } catch (Exception e) {
                    // Retry without the package data
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT);
                    // The fallback start is not guarded, so an exception here leaves the click
                    // handler.
                    ContextCompat.startActivity(ctx, intent, null);
                }
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNegative = negativeButton(withPositive, R.string.close, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            withNegative.show();
        }

        /**
         * Untitled notice. The message is built by ctx.getString with developer_email as the
         * format argument for no_radios_warning, so that string must hold one placeholder.
         */
        public final void showNoRadios(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog base = new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR());
            MaterialDialog withMessage = message(base, null, ctx.getString(R.string.no_radios_warning, ctx.getString(R.string.developer_email)), null, 5, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.ok, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            // With cancelable(false), back presses and outside taps do not close it. Only OK
            // closes it, so onPositive is always reached before the dialog goes away.
            MaterialDialog notCancelable = withPositive.cancelable(false);
            notCancelable.show();
        }

        /**
         * Opens this app's details page in system Settings. Unlike the exact-alarm and full-screen
         * prompts, it has no fallback, so a failed start throws from the click handler.
         */
        public final void showAppSettingsPrompt(Context ctx, String message) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.permission_request_title, null, 2, null);
            MaterialDialog withMessage = message(titled, null, message, null, 5, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.go_to_app_settings, null, d -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
                ContextCompat.startActivity(ctx, intent, null);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNegative = negativeButton(withPositive, R.string.close, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            withNegative.show();
        }

        /**
         * Shows the caller's text under the permission title with a single OK button that calls
         * onPositive. The dialog stays cancelable, so dismissing it with back skips onPositive.
         */
        public final void showMessage(Context ctx, String message, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.permission_request_title, null, 2, null);
            MaterialDialog withMessage = message(titled, null, message, null, 5, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.ok, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            withPositive.show();
        }

        /**
         * Shows v as the whole dialog with no title or buttons, and returns it so the caller can
         * dismiss it. This is the only custom-view builder that passes scrollable as false, so v
         * must fit or scroll on its own.
         */
        public final Dialog showCustomDialog(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            MaterialDialog base = new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR());
            MaterialDialog dialog = customView(base, null, v, false, false, false, false, 61, null);
            dialog.show();
            return dialog;
        }

        /**
         * Titled scrollable host for the caller's reorder view. OK hands the dialog to onPositive,
         * which can read the new order from the view before auto-dismiss closes it.
         */
        public final void showReorderFavourites(Context ctx, View v, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.reorder_favourite_radios, null, 2, null);
            MaterialDialog withView = customView(titled, null, v, true, false, false, false, 57, null);
            MaterialDialog withPositive = positiveButton(withView, R.string.ok, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            withPositive.show();
        }

        /**
         * Like showCustomDialog, but the custom view is placed in a scrollable container. The
         * returned Dialog is the caller's handle for closing it.
         */
        public final Dialog showWrappedView(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            MaterialDialog base = new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR());
            MaterialDialog dialog = customView(base, null, v, true, false, false, false, 57, null);
            dialog.show();
            return dialog;
        }

        /**
         * Builds the same dialog as showWrappedView: a bare scrollable custom view, shown and
         * returned.
         */
        public final Dialog showWrappedDialog(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            MaterialDialog base = new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR());
            MaterialDialog dialog = customView(base, null, v, true, false, false, false, 57, null);
            dialog.show();
            return dialog;
        }

        /**
         * Timer cancel confirmation. The cancel_timer button runs onPositive; back closes without
         * calling it.
         */
        public final void showCancelTimer(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            MaterialDialog titled = title(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.string.cancel_timer_question, null, 2, null);
            MaterialDialog withMessage = message(titled, R.string.cancel_timer_confirmation, null, null, 6, null);
            MaterialDialog withPositive = positiveButton(withMessage, R.string.cancel_timer, null, d -> {
                MaterialDialog dialog = (MaterialDialog) d;
                onPositive.invoke(dialog);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            MaterialDialog withNegative = negativeButton(withPositive, R.string.back, null, null, 6, null);
            withNegative.show();
        }

        /**
         * Titled shutdown dialog over v with OK and cancel. onShow is registered before show(), so
         * it fires for this showing and receives the dialog, for example to focus or prefill
         * fields. The dialog is returned so the caller can close it early.
         */
        public final Dialog showShutdownDialog(Context ctx, View v, Function1 onPositive, Function1 onShow) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            Intrinsics.checkNotNullParameter(onShow, "onShow");
            MaterialDialog base = new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR());
            MaterialDialog titled = title(base, R.string.shutdown_dialog_title, null, 2, null);
            MaterialDialog withView = customView(titled, null, v, true, false, false, false, 57, null);
            MaterialDialog withPositive = positiveButton(withView, R.string.ok, null, d -> {
                MaterialDialog shown = (MaterialDialog) d;
                // The minutes field is looked up in the shown dialog, not in v directly, so v must
                // contain a view with id met_shutdown_min. If it is absent, findViewById returns
                // null and the null check on the next line throws.
                View minutesField = shown.findViewById(R.id.met_shutdown_min);
                Intrinsics.checkNotNullExpressionValue(minutesField, "findViewById(...)");
                onPositive.invoke(minutesField);
                return kotlin.Unit.INSTANCE;
            }, 2, null);
            // Cancel has no handler; it closes through auto-dismiss without calling onPositive.
            MaterialDialog withNegative = negativeButton(withPositive, R.string.cancel, null, null, 6, null);
            MaterialDialog dialog = DialogCallbackExtKt.onShow(withNegative, d -> {
                MaterialDialog shown = (MaterialDialog) d;
                onShow.invoke(shown);
                return kotlin.Unit.INSTANCE;
            });
            dialog.show();
            return dialog;
        }

        /**
         * The only real constructor. Everything else reaches it through the marker constructor.
         */
        private DialogFactory() {
        }

        // Kotlin default-argument call shape (mask, marker): every argument is passed, the defaults are all null/false.
        private static MaterialDialog title(MaterialDialog d, Integer res, String text, int mask, Object marker) { return d.title(res, text); }
        /**
         * Each helper returns whatever the library call returns, which is the same dialog, so
         * calls can nest. When res is null and text is given, as in the prompt builders, the
         * literal text is shown instead of a resource.
         */
        private static MaterialDialog message(MaterialDialog d, Integer res, CharSequence text, Function1 settings, int mask, Object marker) { return d.message(res, text, settings); }
        private static MaterialDialog positiveButton(MaterialDialog d, Integer res, CharSequence text, Function1 click, int mask, Object marker) { return d.positiveButton(res, text, click); }
        private static MaterialDialog negativeButton(MaterialDialog d, Integer res, CharSequence text, Function1 click, int mask, Object marker) { return d.negativeButton(res, text, click); }
        private static MaterialDialog neutralButton(MaterialDialog d, Integer res, CharSequence text, Function1 click, int mask, Object marker) { return d.neutralButton(res, text, click); }
        /**
         * The four booleans are forwarded in order as scrollable, noVerticalPadding,
         * horizontalPadding and wrap-content. The mask and marker are ignored, so only the
         * explicit values take effect; for example, showCustomDialog differs from showWrappedView
         * only by scrollable false.
         */
        private static MaterialDialog customView(MaterialDialog d, Integer res, View v, boolean scrollable, boolean noVerticalPadding, boolean horizontalPadding, boolean wrapContent, int mask, Object marker) {
            return DialogCustomViewExtKt.customView(d, res, v, scrollable, noVerticalPadding, horizontalPadding, wrapContent);
        }
    }
}
