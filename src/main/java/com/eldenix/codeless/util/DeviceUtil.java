/*
 * Collects hardware, storage, network and identity details of the running Android device and
 * returns them as strings or JSON objects. CPU details come from /proc/cpuinfo and the cpufreq
 * files under /sys. Memory comes from /proc/meminfo, storage from StatFs, and build fields from
 * reflection over Build. getDeviceInfo combines these with values from other helper classes into
 * one JSON object with "$"-prefixed keys, then merges in location keys. Most readers catch their
 * own failures and fall back to an empty string, 0, 1, -1 or null, so callers usually get a value
 * rather than an exception.
 */
package com.eldenix.codeless.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {
    /**
     * Read through readIntFromFile by getMaxCpuFreq and getMinCpuFreq; the file holds one integer,
     * which getCpuFreqRange divides by 1000 and labels as MHz.
     */
    private static final String MAX_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    private static final String MIN_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";

    /**
     * Copies every declared field of Build into a JSON object, keyed by field name, with the
     * field's toString() value; the static fields are read with get(null). If any field fails, for
     * example a null value whose toString() throws, the loop stops and only the fields added so
     * far are returned.
     */
    public static JSONObject getBuildInfo() {
        JSONObject bulidInfo = new JSONObject();
        try {

            for (Field field : Build.class.getDeclaredFields()) {
                // setAccessible lets non-public fields be read as well as public ones.
                field.setAccessible(true);
                bulidInfo.put(field.getName(), field.get(null).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bulidInfo;
    }

    /**
     * Returns at most the first 1024 bytes of /proc/cpuinfo as text, or "" if the read fails. When
     * the primary ABI is exactly "x86" it returns the fixed string "Intel" instead, and no file is
     * read.
     */
    public static String readCpuInfoText() {
        String cpuinfo = "";
        boolean x86 = Build.CPU_ABI.equalsIgnoreCase("x86");

        if (x86) {
            cpuinfo = "Intel";
        } else {
            try {
                byte[] buffer = new byte[1024];
                RandomAccessFile reader = new RandomAccessFile("/proc/cpuinfo", "r");
                // A single read fills up to 1024 bytes; the rest of the file is ignored, and any
                // bytes left unfilled stay 0.
                reader.read(buffer);
                cpuinfo = new String(buffer);

                // Eliminate 0-bytes at the end of the buffer.
                int pos = cpuinfo.indexOf((char) 0);
                if (pos != -1) {
                    cpuinfo = cpuinfo.substring(0, pos);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cpuinfo;
    }

    /**
     * Maps the cpuinfo text to "<arch>_<feature>", so text containing "ARMv7" and "neon" gives
     * "armv7_neon". Architectures are tested from oldest to newest, so text naming both ARMv5 and
     * ARMv7 gives armv5. Text that matches no architecture returns "unknown" with no suffix.
     */
    public static String getCpuArch() {
        String cpuinfo = readCpuInfoText();
        String arch;

        if (cpuinfo.contains("ARMv5")) {
            arch = "armv5";
        } else if (cpuinfo.contains("ARMv6")) {
            arch = "armv6";
        } else if (cpuinfo.contains("ARMv7")) {
            arch = "armv7";
        } else if (cpuinfo.contains("Intel")) {
            arch = "x86";
        } else {
            return "unknown";
        }

        // Only one suffix is added, tested in this order: "neon" wins over "vfpv3", which wins
        // over " vfp" (with its leading space).
        if (cpuinfo.contains("neon")) {
            arch += "_neon";
        } else if (cpuinfo.contains("vfpv3")) {
            arch += "_vfpv3";
        } else if (cpuinfo.contains(" vfp")) {
            arch += "_vfp";
        } else {
            arch += "_none";
        }

        return arch;
    }

    private static int getMaxCpuFreq() {
        return readIntFromFile(MAX_FREQ_PATH);
    }

    private static int getMinCpuFreq() {
        return readIntFromFile(MIN_FREQ_PATH);
    }

    /**
     * Divides the two readings by 1000 as floats, so 300000 and 1800000 give "300.0 - 1800.0MHZ";
     * a file that can't be read counts as 0 and shows as "0.0".
     */
    public static String getCpuFreqRange(){
        return getMinCpuFreq() / 1000f + " - " + getMaxCpuFreq() / 1000f +"MHZ";
    }

    /**
     * Parses the trimmed first line of the file as an int. Returns 0 when the file is missing,
     * empty or unreadable. A non-numeric line throws NumberFormatException, which is not caught
     * here.
     */
    private static int readIntFromFile(String path) {
        int result = 0;
        FileReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new FileReader(path);
            bufferedReader = new BufferedReader(reader);
            String text = bufferedReader.readLine();
            result = text != null ? Integer.parseInt(text.trim()) : 0;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns the lowercase hex digest of input under the named MessageDigest algorithm, such as
     * "SHA-256". Returns null for null or empty input, or for an algorithm name the platform
     * doesn't support. getBytes() uses the platform default charset, so text outside ASCII may
     * hash differently under another charset.
     */
    public static String hashText(String input, String algorithm) {
        if (input == null || input.length() <= 0) {
            return null;
        }
        try {
            // Hash with the requested algorithm
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(algorithm);
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff" rather
                // than "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values so each byte takes exactly two characters; 0x0A gives
                // "a", which becomes "0a".
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs "cat /proc/cpuinfo" as a child process and scans up to 99 lines for the first one
     * containing "Serial", keeping the trimmed text after its first colon. For "Serial\t\t:
     * 0000000000000000" that text is "0000000000000000", which the check below turns into "". Any
     * exception leaves the result "".
     */
    public static String getCpuSerial() {
        String str, strCPU = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    if (str.indexOf("Serial") > -1) {
                        strCPU = str.substring(str.indexOf(":") + 1, str.length()).trim();
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A serial that begins with five zeros is reported as empty.
        if(strCPU.startsWith("00000")){
            strCPU = "";
        }
        return strCPU.trim();
    }

    /**
     * Builds the "$"-keyed device profile. Values from other helpers are concatenated with "", so
     * a null result becomes the string "null". A JSONException stops the remaining puts, and the
     * partly filled object is returned.
     */
    public static JSONObject getDeviceInfo(final Context context) {
        final JSONObject deviceInfo = new JSONObject();
        JSONObject location = LocationHelper.getLocation(context);
        String totalMemory = getTotalExternalStorage(context);
        try {
            deviceInfo.put("$capacity", totalMemory);
            // getTotalMemory gives MB, and multiplying by 1024 twice turns that back into bytes
            // for formatFileSize; 3814 MB becomes 3999268864 bytes, computed in long arithmetic
            // because getTotalMemory returns long.
            deviceInfo.put("$memory", android.text.format.Formatter.formatFileSize(context, getTotalMemory() * 1024 * 1024));
            deviceInfo.put("$cpu_count", getCpuCount());
            deviceInfo.put("$cpu_serial", getCpuSerial());
            deviceInfo.put("$imei", SystemInfo.getImei(context) + "");
            deviceInfo.put("$imsi", SystemInfo.getImsi(context)+"");
            deviceInfo.put("$cpu_speed", getCpuFreqRange());
            deviceInfo.put("$cpu_abi",DeviceUtils.getCpuAbis()+"");
            deviceInfo.put("$cpu_type", SystemInfo.getCpuHardware());
            deviceInfo.put("$network_type",NetworkUtils2.getNetworkType2(context)+"");
            deviceInfo.put("$language",AppInfo.getLanguage()+"");
            deviceInfo.put("$operator",NetworkUtils2.getCarrierName(context)+"");
            deviceInfo.put("$mac",NetworkUtils2.getMacAddress(context)+"");
            deviceInfo.put("$dns",NetworkUtils2.getDnsServer()+"");
            deviceInfo.put("$ip",NetworkUtils2.getLocalIpAddress()+"");
            deviceInfo.put("$proxy_ip",NetworkUtils2.getProxyHost()+"");
            deviceInfo.put("$wifi_name",NetworkUtils2.getWifiSsid(context)+"");
            deviceInfo.put("$platform","android");
            deviceInfo.put("$sdk_version", "2.0.9");
            // Location keys are copied last, so a location key that matches a key above replaces
            // its value.
            Iterator<String> iterator = location.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                deviceInfo.put(key,location.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * Returns true when any single Build field equals a value typical of the generic emulator
     * images; one match is enough.
     */
    public static boolean isEmulator() {
        return "unknown".equals(Build.BOARD) || "unknown".equals(Build.BOOTLOADER)
                || "generic".equals(Build.BRAND) || "generic".equals(Build.DEVICE)
                || "sdk".equals(Build.MODEL) || "sdk".equals(Build.PRODUCT)
                || "goldfish".equals(Build.HARDWARE);
    }

    /**
     * Counts the entries of /sys/devices/system/cpu that CpuDirFilter accepts. listFiles returns
     * null when the directory can't be listed; the resulting NullPointerException is caught and
     * the count falls back to 1.
     */
    public static int getCpuCount() {

        int cpuCount = 1;

        try {
            cpuCount = new File("/sys/devices/system/cpu/").listFiles(
                    new CpuDirFilter()).length;
        } catch (Exception e) {
            e.printStackTrace();
            cpuCount = 1;
        }
        return cpuCount;
    }


    /**
     * Parsed summary of /proc/cpuinfo, filled by parseCpuInfo and readCpuInfo. The ARCH and
     * FEATURE constants each use their own bit (0x1, 0x10, 0x100), so features can be ORed
     * together and tested with a mask.
     */
    public static class CpuInfo {
        public static final int ARCH_UNKNOWN = 0;
        public static final int ARCH_ARMV5 = 1;
        public static final int ARCH_ARMV6 = 16;
        public static final int ARCH_ARMV7 = 256;

        public static final int FEATURE_NONE = 0;
        public static final int FEATURE_VFP = 1;
        public static final int FEATURE_VFPV3 = 16;
        public static final int FEATURE_NEON = 256;

        /**
         * Set by readCpuInfo from cpuinfo_max_freq; it is 0 when that file can't be read.
         */
        public int maxFreq;
        public int architecture;
        public int features;
        /**
         * Never below 1: a missing, zero or unparsable variant is stored as 1.
         */
        public int variant;
        public double bogoMips;
    }

    /**
     * Returns null for null or empty text. Otherwise it returns a CpuInfo whose architecture is
     * the first of ARMv5, ARMv6 or ARMv7 found, whose features are the OR of every feature word
     * found, and whose variant comes from the "CPU variant" line.
     */
    private static CpuInfo parseCpuInfo(String cpuinfo) {
        if (cpuinfo == null || "".equals(cpuinfo)) {
            return null;
        }
        CpuInfo info = new CpuInfo();

        info.architecture = CpuInfo.ARCH_UNKNOWN;
        info.features = CpuInfo.FEATURE_NONE;
        info.variant = 1;
        info.bogoMips = 0.0;

        if (cpuinfo.contains("ARMv5")) {
            info.architecture = CpuInfo.ARCH_ARMV5;
        } else if (cpuinfo.contains("ARMv6")) {
            info.architecture = CpuInfo.ARCH_ARMV6;
        } else if (cpuinfo.contains("ARMv7")) {
            info.architecture = CpuInfo.ARCH_ARMV7;
        }

        if (cpuinfo.contains("neon")) {
            info.features |= CpuInfo.FEATURE_NEON;
        }
        // Unlike getCpuArch, every match is kept: text containing "vfpv3" and " vfp" sets both
        // bits, 0x10 | 0x1 = 0x11.
        if (cpuinfo.contains("vfpv3")) {
            info.features |= CpuInfo.FEATURE_VFPV3;
        }
        if (cpuinfo.contains(" vfp")) {
            info.features |= CpuInfo.FEATURE_VFP;
        }

        for (String line : cpuinfo.split("\n")) {
            if (line.contains("CPU variant")) {
                int pos = line.indexOf((": "));
                if (pos >= 0) {
                    String variant = line.substring(pos + 2);

                    try {
                        // Integer.decode accepts hex with a 0x prefix, so "0x3" gives 3, while
                        // "0x0" gives 0, which the next line turns into 1.
                        info.variant = Integer.decode(variant);
                        info.variant = info.variant == 0 ? 1 : info.variant;
                    } catch (NumberFormatException e) {
                        info.variant = 1;
                    }
                }
            } else if (line.contains("BogoMIPS")) {
                int pos = line.indexOf((": "));
                if (pos >= 0) {
                    String bogoMips = line.substring(pos + 2);
                }
            }
        }
        return info;
    }

    /**
     * Reads the first line of /proc/meminfo and takes its second whitespace-separated token as kB,
     * returning it in MB by integer division; "MemTotal:  3906528 kB" gives 3814. Returns 0 when
     * the file is empty and -1 when it can't be opened or read.
     */
    public static long getTotalMemory() {
        String memTotalStr;
        String[] memTotalArr;
        long memSize = 0;

        String path = "/proc/meminfo";
        String memTotalString;
        BufferedReader bufferedReader = null;
        try {
            FileReader fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(fileReader, 8192);
            memTotalStr = bufferedReader.readLine();
            if (memTotalStr != null) {
                memTotalArr = memTotalStr.split("\\s+");
                memTotalString = memTotalArr[1];
                memSize = Integer.valueOf(memTotalString)/1024;
            }
            bufferedReader.close();

            return memSize;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Reads the first 1024 bytes of /proc/cpuinfo as readCpuInfoText does, but without the x86
     * shortcut, and parses them. It always returns a non-null CpuInfo with maxFreq filled in. When
     * nothing could be read, the result has architecture 0, features 0 and variant 1.
     */
    public static CpuInfo readCpuInfo() {
        String cpuinfo = "";
        try {
            byte[] buffer = new byte[1024];
            RandomAccessFile reader = new RandomAccessFile("/proc/cpuinfo", "r");
            reader.read(buffer);
            cpuinfo = new String(buffer);

            // Eliminate 0-bytes at the end of the buffer.
            int pos = cpuinfo.indexOf((char) 0);
            if (pos != -1) {
                cpuinfo = cpuinfo.substring(0, pos);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        CpuInfo cpuInfo = parseCpuInfo(cpuinfo);
        if (cpuInfo == null) {
            cpuInfo = new CpuInfo();
            cpuInfo.variant = 1;
        }
        cpuInfo.maxFreq = getMaxCpuFreq();
        return cpuInfo;
    }

    /**
     * Each ARCH constant is its own bit, so each mask test matches only that exact value;
     * architecture 0 falls through to "unknown".
     */
    public static String getCpuArchName() {
        CpuInfo info = readCpuInfo();

        if ((info.architecture & CpuInfo.ARCH_ARMV5) == CpuInfo.ARCH_ARMV5) {
            return "armv5";
        } else if ((info.architecture & CpuInfo.ARCH_ARMV6) == CpuInfo.ARCH_ARMV6) {
            return "armv6";
        } else if ((info.architecture & CpuInfo.ARCH_ARMV7) == CpuInfo.ARCH_ARMV7) {
            return "armv7";
        } else {
            return "unknown";
        }
    }

    /**
     * Returns a single name even when several feature bits are set, tested in the order neon, vfp,
     * vfpv3; so 0x11 (vfpv3 and vfp) gives "vfp".
     */
    public static String getCpuFeatureName() {
        CpuInfo info = readCpuInfo();

        if ((info.features & CpuInfo.FEATURE_NEON) == CpuInfo.FEATURE_NEON) {
            return "neon";
        } else if ((info.features & CpuInfo.FEATURE_VFP) == CpuInfo.FEATURE_VFP) {
            return "vfp";
        } else if ((info.features & CpuInfo.FEATURE_VFPV3) == CpuInfo.FEATURE_VFPV3) {
            return "vfpv3";
        } else {
            return "unknown";
        }
    }

    /**
     * Walks every address of every network interface and keeps the last non-loopback address it
     * sees, which may be IPv4 or IPv6 depending on enumeration order. Returns null when there is
     * no such address or the interfaces can't be listed.
     */
    public static String getIpAddress(Context context) {
        String ip = null;

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ip = null;
        }
        return ip;
    }

    /**
     * Returns the total size of the external storage volume as formatted text, or "" on any
     * failure.
     */
    public static String getTotalExternalStorage(Context context) {
        String totalExternalStorage = "";
        StatFs stat = null;
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            stat = new StatFs(sdcardDir.getPath());
            // Holding the int block size and count in longs makes the product long arithmetic;
            // 4096-byte blocks times 3,000,000 blocks is 12,288,000,000, which would overflow an
            // int.
            long bc = stat.getBlockSize();
            long ac = stat.getBlockCount();
            totalExternalStorage = android.text.format.Formatter.formatFileSize(context, bc * ac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalExternalStorage;
    }


    /**
     * Works like getTotalExternalStorage but counts only the blocks available to the app.
     */
    public static String getAvailableExternalStorage(Context context) {
        String availableExternalStorage = "";
        StatFs stat = null;
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            stat = new StatFs(sdcardDir.getPath());
            long bs = stat.getBlockSize();
            long abc = stat.getAvailableBlocks();
            availableExternalStorage = android.text.format.Formatter.formatFileSize(context, bs * abc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableExternalStorage;
    }

    /**
     * Returns the total size of the data partition, computed the same way as for external storage.
     */
    public static String getTotalDataStorage(Context context) {
        String totalDataStorage = "";
        StatFs stat = null;
        try {
            File dataDir = Environment.getDataDirectory();
            stat = new StatFs(dataDir.getPath());
            long bc = stat.getBlockSize();
            long ac = stat.getBlockCount();
            totalDataStorage = android.text.format.Formatter.formatFileSize(context, bc * ac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalDataStorage;
    }


    /**
     * Returns the free space on the data partition that is available to the app, as formatted
     * text, or "" on failure.
     */
    public static String getAvailableDataStorage(Context context) {
        String availableDataStorage = "";
        StatFs stat = null;
        try {
            File dataDir = Environment.getDataDirectory();
            stat = new StatFs(dataDir.getPath());
            long bc = stat.getBlockSize();
            long abc = stat.getAvailableBlocks();
            availableDataStorage = android.text.format.Formatter.formatFileSize(context, bc * abc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableDataStorage;
    }
}
