/*
 * Tests SplitedFile's greeting, splitting, output naming and file writing, with a JUnit temporary
 * folder so that each test starts from fresh files. Printed output and file contents are compared
 * against expected text whose line endings are the platform separator.
 */
package routines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplitedFileTest {

	/**
	 * Expected line endings use the platform separator, so the assertions hold on any operating
	 * system.
	 */
	private static final String NL = System.lineSeparator();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void helloExamplePrintsNameOrWorld() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures the printed greetings, and autoflush makes each line reach the buffer at once.
		System.setOut(new PrintStream(printed, true));
		try {
			SplitedFile.helloExample("Ann");
			SplitedFile.helloExample(null);
		} finally {
			// Restoring in finally means a failing call cannot leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		assertEquals("Hello Ann !" + NL + "Hello World !" + NL, printed.toString());
	}

	@Test
	public void splitFileWritesOneNumberedFilePerSection() throws IOException {
		File input = tmp.newFile("data.txt");
		// Expects text before the first "P|" to be dropped, each "P|" to start a new section, and
		// "\r\n" to come back as the platform separator.
		SplitedFile.writeFile(input, "head\nP|a\r\nb P|c\nP|d");
		File dir = new File(tmp.getRoot(), "out");
		File[] files = SplitedFile.splitFile(input.getPath(), dir.getPath());
		assertArrayEquals(new File[] { new File(dir, "data.0.txt"), new File(dir, "data.1.txt"),
				new File(dir, "data.2.txt") }, files);
		assertEquals("P|a" + NL + "b ", read(files[0]));
		assertEquals("P|c" + NL, read(files[1]));
		assertEquals("P|d" + NL, read(files[2]));

		SplitedFile.writeFile(input, "no marker\n");
		assertEquals(0, SplitedFile.splitFile(input.getPath(), dir.getPath()).length);
		// Expects a new split to remove the files that the previous run left in the target
		// directory.
		assertFalse(files[0].exists());
	}

	@Test(expected = IOException.class)
	public void splitFileOnMissingInputThrows() throws IOException {
		SplitedFile.splitFile(new File(tmp.getRoot(), "missing.txt").getPath(), tmp.getRoot().getPath());
	}

	@Test
	public void createSplittedFilePutsIndexBeforeLastDotInToDir() {
		File dir = new File(tmp.getRoot(), "out");
		// createSplittedFile resolves names against the directory set here, so this call must come
		// first.
		SplitedFile.handleToDir(dir.getPath());
		// The index goes before the last dot only, and "readme", which has no dot, gets ".0"
		// appended.
		assertEquals(new File(dir, "a.b.0.txt"), SplitedFile.createSplittedFile("a.b.txt", 0));
		assertEquals(new File(dir, "readme.0"), SplitedFile.createSplittedFile("readme", 0));
	}

	@Test
	public void writeFileReplacesContent() throws IOException {
		File file = tmp.newFile("f.txt");
		SplitedFile.writeFile(file, "old text");
		SplitedFile.writeFile(file, "new");
		assertEquals("new", read(file));
	}
}
