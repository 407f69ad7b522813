/*
 * Empty abstract class; it declares no members beyond those of Object.
 */
package com.cylerex.skradio.viewModel;

public abstract class ThemeBase {
}
