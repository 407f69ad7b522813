package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cylerex.czradio.R;

import java.util.List;

import kg.Function1;
import kg.Function3;

import l7.c_2;

import lg.DefaultConstructorMarker;
import lg.Intrinsics;

public abstract class Dialogs {
    public static final DialogFactory factory = new DialogFactory(null);

    public static final class DialogFactory {
        public DialogFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the close dialog with the custom view and the close and close-forever labels, but
         * does not show it. Callers attach handlers with attachPositive and attachNegative and
         * then call show() themselves.
         */
        public final c_2 buildCloseDialog(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            return c_2.o(c_2.u(p7.a_2.b(new c_2(ctx, null, 2, null), null, v, true, false, false, false, 57, null), R.string.close, null, null, 6, null), R.string.close_forever, null, null, 6, null);
        }

        /**
         * Wires onNegative to the negative button of an already built dialog. The label stays as
         * it was set when the dialog was built, and the dialog is handed to the callback.
         */
        public final void attachNegative(c_2 dialog, Function1 onNegative) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            Intrinsics.checkNotNullParameter(onNegative, "onNegative");
            c_2.o(dialog, null, null, d -> {
                c_2 d2 = (c_2) d;
                onNegative.invoke(d2);
                return xf.Unit.INSTANCE;
            }, 3, null);
        }

        /**
         * Wires onPositive to the positive button of an already built dialog, keeping its existing
         * label.
         */
        public final void attachPositive(c_2 dialog, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2.u(dialog, null, null, d -> {
                c_2 d2 = (c_2) d;
                onPositive.invoke(d2);
                return xf.Unit.INSTANCE;
            }, 3, null);
        }

        public final void showAdProviders(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            c_2 withView = p7.a_2.b(c_2.x(new c_2(ctx, null, 2, null), R.string.ad_providers, null, 2, null), null, v, true, false, false, false, 57, null);
            // The ad providers view is shown with a single OK button and no handler, which leaves
            // closing to the default button behaviour.
            c_2.u(withView, R.string.ok, null, null, 6, null).show();
        }

        public final void showAddRadio(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 withView = p7.a_2.b(c_2.x(new c_2(ctx, null, 2, null), R.string.add_radio, null, 2, null), R.layout.dialog_own_stream, null, true, false, false, false, 58, null);
            c_2 withButtons = c_2.o(c_2.u(withView, R.string.ok, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null), R.string.back, null, d -> {
                c_2 dialog = (c_2) d;
                dialog.dismiss();
                return xf.Unit.INSTANCE;
            }, 2, null);
            // Buttons here call dismiss() themselves (the back button does it explicitly), so r()
            // appears to switch off auto-dismiss. The positive callback then decides whether the
            // dialog stays open, for example to keep it up while the input is invalid.
            c_2 noAutoDismiss = withButtons.r();
            noAutoDismiss.show();
        }

        public final void showCancelAlarm(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.cancel_alarm_question, null, 2, null);
            c_2 withMessage = c_2.m(titled, R.string.cancel_alarm_confirmation, null, null, 6, null);
            c_2 withPositive = c_2.u(withMessage, R.string.cancel_alarm, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            // The back button has no handler, so pressing it only closes the dialog and onPositive
            // is not called.
            c_2 withNegative = c_2.o(withPositive, R.string.back, null, null, 6, null);
            withNegative.show();
        }

        public final void showExactAlarmPrompt(Context ctx, String message) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.permission_request_title, null, 2, null);
            c_2 withMessage = c_2.m(titled, null, message, null, 5, null);
            c_2 withPositive = c_2.u(withMessage, R.string.go_to_app_settings, null, d -> {
                try {
                    Intent intent = new Intent();
                    Context context = ctx;
                    // Exact-alarm access is a per-app setting, so the first attempt names this
                    // app's package in the intent data so that the settings screen opens on this
                    // app directly.
                    intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    ContextCompat.startActivity(context, intent, null);
                } catch (Exception e) {
                    // Retry without the package data
                    Intent intent2 = new Intent();
                    Context context2 = ctx;
                    intent2.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                    ContextCompat.startActivity(context2, intent2, null);
                }
                return xf.Unit.INSTANCE;
            }, 2, null);
            c_2 withNegative = c_2.o(withPositive, R.string.close, null, d -> {
                c_2 dialog = (c_2) d;
                dialog.dismiss();
                return xf.Unit.INSTANCE;
            }, 2, null);
            withNegative.show();
        }

        public final void showAudioFocus(Context ctx, List items, int selectedIndex, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.audio_focus_caption, null, 2, null);
            // Single-choice list with selectedIndex preselected. The callback passes only the
            // chosen index to onPositive and ignores the dialog and the item text.
            c_2 withPositive = c_2.u(s7.b_2.b(titled, null, items, null, selectedIndex, false, 0, 0, (Function3) (dialog, i, text) -> {
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
                onPositive.invoke(i);
                return xf.Unit.INSTANCE;
            }, 117, null), R.string.ok, null, null, 6, null);
            withPositive.show();
        }

        public final void showBufferSetting(Context ctx, List items, int selectedIndex, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.buffer_setting_caption, null, 2, null);
            // Same single-choice pattern as showAudioFocus: onPositive receives the chosen index
            // into items.
            c_2 withPositive = c_2.u(s7.b_2.b(titled, null, items, null, selectedIndex, false, 0, 0, (Function3) (dialog, i, text) -> {
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
                onPositive.invoke(i);
                return xf.Unit.INSTANCE;
            }, 117, null), R.string.ok, null, null, 6, null);
            withPositive.show();
        }

        public final void showDisclaimer(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.disclaimer_title, null, 2, null);
            c_2 withMessage = c_2.m(titled, R.string.disclaimer, null, null, 6, null);
            // The only button is labelled back and has no handler, so pressing it just closes the
            // disclaimer.
            c_2 withPositive = c_2.u(withMessage, R.string.back, null, null, 6, null);
            withPositive.show();
        }

        public final void showEditRadio(Context ctx, View v, Function1 onPositive, Function1 onNegative) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            Intrinsics.checkNotNullParameter(onNegative, "onNegative");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.edit_radio, null, 2, null);
            c_2 withView = p7.a_2.b(titled, null, v, true, false, false, false, 57, null);
            c_2 withPositive = c_2.u(withView, R.string.ok, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            // The delete action sits on the neutral slot, not the negative one, because the
            // negative slot is taken by back. onNegative is therefore wired to delete, not to
            // back.
            c_2 withNeutral = c_2.q(withPositive, R.string.delete, null, d -> {
                c_2 dialog = (c_2) d;
                onNegative.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            c_2 withNegative = c_2.o(withNeutral, R.string.back, null, d -> {
                c_2 dialog = (c_2) d;
                dialog.dismiss();
                return xf.Unit.INSTANCE;
            }, 2, null);
            // As in showAddRadio, OK and delete do not close the dialog on their own. Only the
            // back button dismisses it explicitly, and onPositive and onNegative must dismiss when
            // they are done.
            c_2 noAutoDismiss = withNegative.r();
            noAutoDismiss.show();
        }

        public final void showExitConfirm(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.close_application, null, 2, null);
            c_2 withMessage = c_2.m(titled, R.string.exit_app_confirmation, null, null, 6, null);
            c_2 withPositive = c_2.u(withMessage, R.string.exit, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            // The back button only closes the dialog. Exiting happens solely through onPositive.
            c_2 withNegative = c_2.o(withPositive, R.string.back, null, null, 6, null);
            withNegative.show();
        }

        public final void showFullScreenPrompt(Context ctx, String message) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.permission_request_title, null, 2, null);
            c_2 withMessage = c_2.m(titled, null, message, null, 5, null);
            c_2 withPositive = c_2.u(withMessage, R.string.go_to_app_settings, null, d -> {
                try {
                    Intent intent = new Intent();
                    Context context = ctx;
                    // This mirrors the exact-alarm prompt: first the per-app full-screen-intent
                    // setting for this package, then the same action without data if that launch
                    // throws.
                    intent.setAction("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    ContextCompat.startActivity(context, intent, null);
                } catch (Exception e) {
                    // Retry without the package data
                    Intent intent2 = new Intent();
                    Context context2 = ctx;
                    intent2.setAction("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT");
                    ContextCompat.startActivity(context2, intent2, null);
                }
                return xf.Unit.INSTANCE;
            }, 2, null);
            c_2 withNegative = c_2.o(withPositive, R.string.close, null, d -> {
                c_2 dialog = (c_2) d;
                dialog.dismiss();
                return xf.Unit.INSTANCE;
            }, 2, null);
            withNegative.show();
        }

        public final void showNoRadios(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 base = new c_2(ctx, null, 2, null);
            // The warning string is formatted with the developer email as its argument, so
            // R.string.no_radios_warning must contain a format placeholder for it.
            c_2 withMessage = c_2.m(base, null, ctx.getString(R.string.no_radios_warning, ctx.getString(R.string.developer_email)), null, 5, null);
            c_2 withPositive = c_2.u(withMessage, R.string.ok, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            // The dialog is made non-cancelable, so back and outside taps do nothing. OK, and with
            // it onPositive, is the only way out.
            c_2 notCancelable = withPositive.a(false);
            notCancelable.show();
        }

        public final void showAppSettingsPrompt(Context ctx, String message) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.permission_request_title, null, 2, null);
            c_2 withMessage = c_2.m(titled, null, message, null, 5, null);
            c_2 withPositive = c_2.u(withMessage, R.string.go_to_app_settings, null, d -> {
                // Unlike the other settings prompts, this launch has no try/catch, so a failure to
                // start the app-details screen escapes the click handler.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
                ContextCompat.startActivity(ctx, intent, null);
                return xf.Unit.INSTANCE;
            }, 2, null);
            c_2 withNegative = c_2.o(withPositive, R.string.close, null, d -> {
                c_2 dialog = (c_2) d;
                dialog.dismiss();
                return xf.Unit.INSTANCE;
            }, 2, null);
            withNegative.show();
        }

        public final void showMessage(Context ctx, String message, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            // The title is reused from the permission prompts, so every message shown here carries
            // the permission-request title.
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.permission_request_title, null, 2, null);
            c_2 withMessage = c_2.m(titled, null, message, null, 5, null);
            c_2 withPositive = c_2.u(withMessage, R.string.ok, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            withPositive.show();
        }

        /**
         * Shows v with no title or buttons and returns the dialog, so the caller owns dismissing
         * it. The boolean passed here is false, whereas the wrapped variants pass true.
         */
        public final Dialog showCustomDialog(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            c_2 base = new c_2(ctx, null, 2, null);
            c_2 dialog = p7.a_2.b(base, null, v, false, false, false, false, 61, null);
            dialog.show();
            return dialog;
        }

        public final void showReorderFavourites(Context ctx, View v, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.reorder_favourite_radios, null, 2, null);
            c_2 withView = p7.a_2.b(titled, null, v, true, false, false, false, 57, null);
            c_2 withPositive = c_2.u(withView, R.string.ok, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            withPositive.show();
        }

        /**
         * Shows v inside the dialog with the same settings as showWrappedDialog and returns it, so
         * the caller can dismiss it later.
         */
        public final Dialog showWrappedView(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            c_2 base = new c_2(ctx, null, 2, null);
            c_2 dialog = p7.a_2.b(base, null, v, true, false, false, false, 57, null);
            dialog.show();
            return dialog;
        }

        public final Dialog showWrappedDialog(Context ctx, View v) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            c_2 base = new c_2(ctx, null, 2, null);
            c_2 dialog = p7.a_2.b(base, null, v, true, false, false, false, 57, null);
            dialog.show();
            return dialog;
        }

        public final void showCancelTimer(Context ctx, Function1 onPositive) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            c_2 titled = c_2.x(new c_2(ctx, null, 2, null), R.string.cancel_timer_question, null, 2, null);
            c_2 withMessage = c_2.m(titled, R.string.cancel_timer_confirmation, null, null, 6, null);
            c_2 withPositive = c_2.u(withMessage, R.string.cancel_timer, null, d -> {
                c_2 dialog = (c_2) d;
                onPositive.invoke(dialog);
                return xf.Unit.INSTANCE;
            }, 2, null);
            // The back button only closes the dialog. The timer is cancelled solely through
            // onPositive.
            c_2 withNegative = c_2.o(withPositive, R.string.back, null, null, 6, null);
            withNegative.show();
        }

        public final Dialog showShutdownDialog(Context ctx, View v, Function1 onPositive, Function1 onShow) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            Intrinsics.checkNotNullParameter(onShow, "onShow");
            c_2 base = new c_2(ctx, null, 2, null);
            c_2 titled = c_2.x(base, R.string.shutdown_dialog_title, null, 2, null);
            c_2 withView = p7.a_2.b(titled, null, v, true, false, false, false, 57, null);
            c_2 withPositive = c_2.u(withView, R.string.ok, null, d -> {
                c_2 shown = (c_2) d;
                Function1 callback = onPositive;
                // The positive callback is given the minutes field looked up inside the shown
                // dialog, not the dialog itself. The view passed as v must therefore contain
                // R.id.met_shutdown_min, or the not-null check throws when OK is pressed.
                View minutesField = shown.findViewById(R.id.met_shutdown_min);
                Intrinsics.checkNotNullExpressionValue(minutesField, "findViewById(...)");
                callback.invoke(minutesField);
                return xf.Unit.INSTANCE;
            }, 2, null);
            // Cancel has no handler, so pressing it closes the dialog without calling onPositive.
            c_2 withNegative = c_2.o(withPositive, R.string.cancel, null, null, 6, null);
            // onShow is registered before show() is called, so it runs once the dialog is on
            // screen. This is the point where callers can safely touch views inside it.
            c_2 dialog = n7.a_2.b(withNegative, d -> {
                c_2 shown = (c_2) d;
                onShow.invoke(shown);
                return xf.Unit.INSTANCE;
            });
            dialog.show();
            return dialog;
        }

        private DialogFactory() {
        }
    }
}
