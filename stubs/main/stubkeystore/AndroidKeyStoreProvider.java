/*
 * Stand-in for the device's Android Keystore JCA provider ("AndroidKeyStore"), which Robolectric
 * does not have. It offers the two services the app asks that provider for: KeyStore
 * "AndroidKeyStore" and KeyGenerator "AES". Keys are ordinary AES keys held in this process's
 * memory (as the device holds them in its keystore), so the standard JCE Cipher uses them.
 * Register it with AndroidKeyStoreProvider.install() before the app first touches the keystore.
 */
package stubkeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
  public static final String NAME = "AndroidKeyStore";

  /** The keystore's entries, by alias, for the life of the process. */
  private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super(NAME, "1.0", "In-memory stand-in for the Android Keystore");
    putService(new Service(this, "KeyStore", NAME, MemoryKeyStore.class.getName(), null, null));
    putService(new Service(this, "KeyGenerator", "AES", AesKeyGenerator.class.getName(), null, null));
  }

  /**
   * Registers this provider, replacing an "AndroidKeyStore" provider of another class loader (an
   * earlier Robolectric sandbox), so the services load with this one's classes.
   */
  public static synchronized void install() {
    Provider current = Security.getProvider(NAME);
    if (current != null && current.getClass() == AndroidKeyStoreProvider.class) {
      return;
    }
    if (current != null) {
      Security.removeProvider(NAME);
    }
    Security.addProvider(new AndroidKeyStoreProvider());
  }

  /** KeyStore "AndroidKeyStore": secret-key entries in memory; nothing to load or store. */
  public static final class MemoryKeyStore extends KeyStoreSpi {
    @Override
    public Key engineGetKey(String alias, char[] password) {
      return KEYS.get(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      // Null here, unlike the device keystore, which gives the entry's creation date.
      return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
        throws KeyStoreException {
      if (!(key instanceof SecretKey)) {
        throw new KeyStoreException("Only secret keys are kept");
      }
      KEYS.put(alias, (SecretKey) key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
        throws KeyStoreException {
      throw new KeyStoreException("Encoded key entries are not supported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
      // The device keystore takes certificate entries; this stub refuses them.
      throw new KeyStoreException("Certificate entries are not supported");
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
  }

  /**
   * KeyGenerator "AES": initialised with a KeyGenParameterSpec, it makes a random AES key and
   * keeps it under the spec's alias, as the device's generator does. The spec is read through its
   * public getters, so a spec class of any class loader is accepted.
   */
  public static final class AesKeyGenerator extends KeyGeneratorSpi {
    private String alias;
    private int keySizeBits;
    private SecureRandom random;

    @Override
    protected void engineInit(SecureRandom random) {
      throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      try {
        Method getAlias = params.getClass().getMethod("getKeystoreAlias");
        Method getKeySize = params.getClass().getMethod("getKeySize");
        alias = (String) getAlias.invoke(params);
        int size = (Integer) getKeySize.invoke(params);
        // Only alias and size are read; purposes, block modes, padding and authentication rules,
        // which the device keystore enforces, are ignored.
        keySizeBits = size > 0 ? size : 128;
      } catch (ReflectiveOperationException e) {
        throw new InvalidAlgorithmParameterException("Not a KeyGenParameterSpec: " + params, e);
      }
      this.random = random != null ? random : new SecureRandom();
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
      throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
    }

    @Override
    protected SecretKey engineGenerateKey() {
      if (alias == null) {
        throw new IllegalStateException("Not initialised");
      }
      byte[] bytes = new byte[keySizeBits / 8];
      random.nextBytes(bytes);
      // getEncoded() gives these bytes back, unlike a device keystore key, which gives null.
      SecretKey key = new SecretKeySpec(bytes, "AES");
      KEYS.put(alias, key);
      return key;
    }
  }
}
