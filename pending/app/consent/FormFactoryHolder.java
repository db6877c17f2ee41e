/*
 * One zzav instance shared by every form-factory argument across ConsentComponent and
 * ConsentComponentBuilder.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzav;

public final class FormFactoryHolder {
   public static final zzav formFactory = new zzav();
}
