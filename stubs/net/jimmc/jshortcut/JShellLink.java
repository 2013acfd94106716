// Stand-in for jshortcut's net.jimmc.jshortcut.JShellLink (Windows .lnk shortcuts through a native DLL), used by
// login/kreirajikonu/KreirajIkonuDetaljController: on Linux save() writes a freedesktop .desktop entry for the link.
package net.jimmc.jshortcut;

import java.io.*;
import java.nio.file.Files;

public class JShellLink {

    private String folder = "", name = "", path = "", workingDirectory = "", arguments = "";

    public static String getDirectory(String kind) {
        return kind.equalsIgnoreCase("desktop") ? System.getProperty("user.home") + File.separator + "Desktop" : "";
    }

    public void setFolder(String v) { folder = v; }

    public void setName(String v) { name = v; }

    public void setPath(String v) { path = v; }

    public void setWorkingDirectory(String v) { workingDirectory = v; }

    public void setArguments(String v) { arguments = v; }

    public void save() throws IOException {
        File f = new File(folder, name + ".desktop");
        f.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(f.toPath(), "[Desktop Entry]\nType=Application\nName=" + name + "\nExec=\"" + path + "\" "
                + (arguments == null ? "" : arguments.trim().replace("%", "%%")) + "\nPath=" + workingDirectory + "\nTerminal=false\n");
        f.setExecutable(true);
    }
}
