import java.io.File;
import java.io.IOException;

import routines.SplitedFile;

/**
 * Example job: greets NAME, splits INPUT_FILE into TO_DIR and prints each written file.
 * Usage: java -cp target/classes example/SplitJob.java INPUT_FILE TO_DIR [NAME]
 */
public class SplitJob {

	public static void main(String[] args) throws IOException {
		SplitedFile.helloExample(args.length > 2 ? args[2] : null);
		for (File file : SplitedFile.splitFile(args[0], args[1])) {
			System.out.println(file.getPath());
		}
	}
}
