package routines;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * User routines that split a text file into several files, one per section starting with "P|".
 */
public class SplitedFile {
	
	private static File destDir;
	private static BufferedReader reader;

	/**
	 * Example method which prints a welcome to a given name.
	 * 
	 * @param name Your name, or World if you pass null.
	 */
	public static void helloExample(String name) {
    	if (name == null){
    		name = "World";
    	}
		System.out.println("Hello "+ name + " !");
	}
	
	/**
	 * Splits the file at each "P|" marker and writes every section (marker included) into its own
	 * numbered file in the given directory. Text before the first marker is dropped.
	 */
	public static File[] splitFile(String fileName, String  toDir) throws IOException{
		
		handleToDir(toDir); 
		
		List<File> files = new ArrayList<File>();

		reader = new BufferedReader(new FileReader(fileName));
		
		String name = new File(fileName).getName();
		// Numbered files of an earlier split of the same file are removed, so none is left over.
		for (int idx = 0; createSplittedFile(name, idx).delete(); idx++) {}
		StringBuffer strFile = new StringBuffer();
		// Every line ends with the platform line separator, whatever line endings the input used.
		try {
			reader.lines().forEach(l -> strFile.append(l).append(System.lineSeparator()));
		} finally {
			reader.close();
		}
		
		// The pattern escapes the pipe, which is a regex operator. Part 0 is the text before the
		// first marker, so the loop starts at 1. A "P|" in the middle of a line also starts a
		// section.
		List<String> strParts = Arrays.asList(strFile.toString().split("P\\|"));
		
		for (int idx = 1; idx < strParts.size();idx++) {
			// Splitting removes the marker, so it is put back at the start of each section.
			String strPart = "P|" + strParts.get(idx);
			// The file numbers start at 0. For example, "data.txt" gives "data.0.txt",
			// "data.1.txt", and so on.
			File file = createSplittedFile(name, idx-1);
			writeFile(file, strPart); 
			files.add(file);
		}
		
		return files.toArray(new File[files.size()]); 
	}
	
	public static void handleToDir(String destDirName) {
		destDir = new File(destDirName);
		if(destDir.exists()) {destDir.delete();}
		destDir.mkdir();
	}
	
	/**
	 * Builds the target file in the destination directory, inserting the index before the extension.
	 */
	public static File createSplittedFile(String fileName, int idx) {
        File file = new File(SplitedFile.destDir, fileName);
        String filePathName = file.getName();
        // The last dot is used, so "a.b.txt" becomes "a.b.0.txt", and "readme" becomes "readme.0".
        int pos = filePathName.lastIndexOf(".");
        if (pos < 0) {
            filePathName += "." + idx;
        } else {
            String name = filePathName.substring(0, pos);
            String extension = filePathName.substring(pos);
            filePathName = name + "." + idx + extension;
        }
        return new File(file.getParentFile(), filePathName);
    }	
	
	public static void writeFile(File file, String strFile) throws IOException {
		// FileWriter replaces any existing file of that name.
		BufferedWriter writer = new BufferedWriter(new FileWriter(file)); 
		try {
			writer.write(strFile);
			writer.flush();
		} finally {
			writer.close(); 
		}
		writer = null;		
	}
}
