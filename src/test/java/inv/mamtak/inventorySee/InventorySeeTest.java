/*
 * Each blank-line-separated job gets its own temp folder and its own JVM running
 * org.bukkit.Bukkit, so no player, file or static state carries over between jobs.
 */
package inv.mamtak.inventorySee;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

// Runs each job of jobs.txt on a new server: "> " lines are typed, the rest must show in its output or history.log.
public class InventorySeeTest {

    @Test
    public void everyJobWorks() throws Exception {
        for (String job : new String(getClass().getResourceAsStream("/jobs.txt").readAllBytes()).split("\n\n")) {
            Path folder = Files.createTempDirectory("server"), history = folder.resolve("plugins/InventorySee/history.log");
            Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Bukkit")
                    .directory(folder.toFile()).redirectErrorStream(true).start();
            // Keeps only the typed lines, without their "> ", so "> Steve pickup DIRT\nopened"
            // becomes "Steve pickup DIRT\n".
            server.getOutputStream().write(job.replaceAll("(?m)^(?!> ).*\n?|> ", "").getBytes());
            // Closing stdin ends the server's read loop, so the process exits and the read below
            // returns.
            server.getOutputStream().close();
            String output = new String(server.getInputStream().readAllBytes()) + (Files.exists(history) ? Files.readString(history) : "");
            for (String line : job.split("\n")) assertTrue(job + "\n" + output, line.matches("[#>].*") || output.contains(line));
        }
    }
}
