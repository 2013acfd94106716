/*
 * Binds the Windows psapi library through JNA with Unicode options, so GetModuleFileNameEx maps to
 * the wide-character function and writes a module path into a char buffer.
 */
package org.zaltefen.lastampkasa.login.kreirajikonu;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIOptions;

/**
 * psapi.dll preko JNA: putanja izvrsnog fajla procesa (GetModuleFileNameExW).
 */
public interface PsApi extends StdCallLibrary {

    PsApi INSTANCE = Native.load("psapi", PsApi.class, W32APIOptions.UNICODE_OPTIONS);

    int GetModuleFileNameEx(WinNT.HANDLE hProcess, Pointer hModule, char[] lpFilename, int nSize);
}
