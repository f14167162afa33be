/*
 * Root launcher activity, inheriting all behaviour from TiRootActivity unchanged.
 */
package de.selvira.zajadacz;

import org.appcelerator.titanium.TiRootActivity;

public final class ZajadaczEviActivity extends TiRootActivity
{
}
