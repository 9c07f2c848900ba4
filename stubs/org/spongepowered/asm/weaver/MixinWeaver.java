// Stand-in for SpongePowered Mixin's class transformer: weaves the configured mixins into compiled class files at build time.
package org.spongepowered.asm.weaver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.IdentityHashMap;
import java.util.Collections;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.Attribute;
import org.objectweb.asm.ByteVector;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Applies the mixins of a Mixin config (JSON: "package", "mixins", "client") to the class files of a classes
 * directory. Supports @Inject at HEAD / TAIL / RETURN (static and instance handlers, CallbackInfo and
 * CallbackInfoReturnable, cancellable) and @Accessor getters / setters on interface mixins.
 *
 * <p>Usage: {@code MixinWeaver <classesDir> <configResource>}. A woven class carries a class attribute named
 * {@value #WOVEN_ATTRIBUTE}; such a class is skipped, so weaving twice leaves the files unchanged. Any missing
 * target class, method or field fails the run with an exception (non-zero exit, a failed Maven build).
 */
public final class MixinWeaver {
    /** Class attribute marking a woven class; its content names the config and the mixins applied. */
    public static final String WOVEN_ATTRIBUTE = "MixinWoven";

    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

    private final Path classesDir;
    private final Map<String, String[]> classInfo = new HashMap<>(); // name -> {superName, "I" if interface}

    private MixinWeaver(Path classesDir) {
        this.classesDir = classesDir;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            throw new IllegalArgumentException("usage: MixinWeaver <classesDir> <mixinConfigResource>");
        }
        try {
            new MixinWeaver(Path.of(args[0])).weave(args[1]);
        } catch (WeaveException e) {
            System.err.println("[MixinWeaver] ERROR: " + e.getMessage());
            throw e;
        }
    }

    /** A mixin that cannot be applied. */
    public static final class WeaveException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        WeaveException(String message) {
            super("Mixin weaving failed: " + message);
        }
    }

    private static WeaveException fail(String message) {
        return new WeaveException(message);
    }

    private void weave(String configName) throws IOException {
        Path configFile = classesDir.resolve(configName);
        if (!Files.isRegularFile(configFile)) {
            throw fail("mixin config " + configName + " not found in " + classesDir);
        }
        JsonObject config = JsonParser.parseString(Files.readString(configFile)).getAsJsonObject();
        String pkg = config.has("package") ? config.get("package").getAsString() : "";
        List<String> mixinNames = new ArrayList<>();
        for (String list : new String[] {"mixins", "client", "server"}) {
            JsonElement names = config.get(list);
            if (names == null) continue;
            for (JsonElement n : (JsonArray) names) {
                mixinNames.add(pkg.isEmpty() ? n.getAsString() : pkg + "." + n.getAsString());
            }
        }

        // Group the mixins by target class, in config order.
        Map<String, List<ClassNode>> byTarget = new LinkedHashMap<>();
        for (String mixinName : mixinNames) {
            String internal = mixinName.replace('.', '/');
            ClassNode mixin = readClass(internal);
            if (mixin == null) {
                throw fail("mixin class " + mixinName + " (listed in " + configName + ") not found in " + classesDir);
            }
            AnnotationNode ann = annotation(mixin.invisibleAnnotations, mixin.visibleAnnotations, MIXIN);
            if (ann == null) {
                throw fail("class " + mixinName + " is listed in " + configName + " but has no @Mixin annotation");
            }
            List<Type> targets = value(ann, "value");
            if (targets == null || targets.isEmpty()) {
                throw fail("@Mixin of " + mixinName + " names no target class");
            }
            for (Type target : targets) {
                byTarget.computeIfAbsent(target.getInternalName(), k -> new ArrayList<>()).add(mixin);
            }
        }

        // Weave every target in memory first, so a failing mixin leaves no half-woven output.
        Map<Path, byte[]> output = new LinkedHashMap<>();
        int skipped = 0;
        for (Map.Entry<String, List<ClassNode>> e : byTarget.entrySet()) {
            String targetName = e.getKey();
            ClassNode target = readClass(targetName);
            if (target == null) {
                throw fail("target class " + targetName.replace('/', '.') + " of mixin "
                        + e.getValue().get(0).name.replace('/', '.') + " not found in " + classesDir);
            }
            if (isWoven(target)) {
                skipped++;
                continue;
            }
            Set<AbstractInsnNode> inserted = Collections.newSetFromMap(new IdentityHashMap<>()); // our early returns
            Map<MethodNode, AbstractInsnNode> headEnds = new IdentityHashMap<>(); // end of the HEAD code per method
            StringBuilder applied = new StringBuilder(configName).append(':');
            for (ClassNode mixin : e.getValue()) {
                if ((mixin.access & Opcodes.ACC_INTERFACE) != 0) {
                    applyAccessors(target, mixin);
                } else {
                    applyInjections(target, mixin, inserted, headEnds);
                }
                target.version = Math.max(target.version & 0xFFFF, mixin.version & 0xFFFF);
                applied.append(' ').append(simpleName(mixin.name));
            }
            target.attrs = target.attrs == null ? new ArrayList<>() : target.attrs;
            target.attrs.add(new WovenAttribute(applied.toString().getBytes(StandardCharsets.UTF_8)));
            ClassWriter writer = new FrameComputingWriter();
            target.accept(writer);
            output.put(classFile(targetName), writer.toByteArray());
        }
        for (Map.Entry<Path, byte[]> e : output.entrySet()) {
            Files.write(e.getKey(), e.getValue());
        }
        System.out.println("[MixinWeaver] " + configName + ": " + mixinNames.size() + " mixins, wove "
                + output.size() + " classes, " + skipped + " already woven");
    }

    // ---------------------------------------------------------------- @Accessor

    private void applyAccessors(ClassNode target, ClassNode mixin) {
        String where = " (accessor mixin " + mixin.name.replace('/', '.') + ")";
        for (MethodNode m : mixin.methods) {
            AnnotationNode acc = annotation(m.invisibleAnnotations, m.visibleAnnotations, ACCESSOR);
            if (acc == null) {
                throw fail("method " + m.name + m.desc + " has no @Accessor; only @Accessor methods are supported" + where);
            }
            if ((m.access & Opcodes.ACC_STATIC) != 0) {
                throw fail("static accessor " + m.name + " is not supported" + where);
            }
            String fieldName = value(acc, "value");
            if (fieldName == null || fieldName.isEmpty()) {
                fieldName = fieldNameFrom(m.name);
            }
            FieldNode field = null;
            for (FieldNode f : target.fields) {
                if (f.name.equals(fieldName)) field = f;
            }
            if (field == null) {
                throw fail("field " + fieldName + " not found in target " + target.name.replace('/', '.') + where);
            }
            if (findMethod(target, m.name, m.desc) != null) {
                throw fail("target " + target.name.replace('/', '.') + " already has a method " + m.name + m.desc + where);
            }
            boolean isStatic = (field.access & Opcodes.ACC_STATIC) != 0;
            Type fieldType = Type.getType(field.desc);
            Type[] args = Type.getArgumentTypes(m.desc);
            Type ret = Type.getReturnType(m.desc);
            MethodNode gen = new MethodNode(Opcodes.ACC_PUBLIC, m.name, m.desc, m.signature, null);
            InsnList code = gen.instructions;
            if (args.length == 0 && ret.getSort() != Type.VOID) {
                if (!ret.equals(fieldType)) {
                    throw fail("getter " + m.name + " returns " + ret + " but field " + fieldName + " is " + fieldType + where);
                }
                if (!isStatic) code.add(new VarInsnNode(Opcodes.ALOAD, 0));
                code.add(new FieldInsnNode(isStatic ? Opcodes.GETSTATIC : Opcodes.GETFIELD, target.name, fieldName, field.desc));
                code.add(new InsnNode(fieldType.getOpcode(Opcodes.IRETURN)));
            } else if (args.length == 1 && ret.getSort() == Type.VOID) {
                if (!args[0].equals(fieldType)) {
                    throw fail("setter " + m.name + " takes " + args[0] + " but field " + fieldName + " is " + fieldType + where);
                }
                if ((field.access & Opcodes.ACC_FINAL) != 0) {
                    throw fail("setter " + m.name + " writes final field " + fieldName + where);
                }
                if (!isStatic) code.add(new VarInsnNode(Opcodes.ALOAD, 0));
                code.add(new VarInsnNode(fieldType.getOpcode(Opcodes.ILOAD), 1));
                code.add(new FieldInsnNode(isStatic ? Opcodes.PUTSTATIC : Opcodes.PUTFIELD, target.name, fieldName, field.desc));
                code.add(new InsnNode(Opcodes.RETURN));
            } else {
                throw fail("accessor " + m.name + m.desc + " is neither a getter nor a setter" + where);
            }
            target.methods.add(gen);
        }
        if (!target.interfaces.contains(mixin.name)) {
            target.interfaces.add(mixin.name);
        }
    }

    private static String fieldNameFrom(String methodName) {
        for (String prefix : new String[] {"get", "set", "is"}) {
            if (methodName.startsWith(prefix) && methodName.length() > prefix.length()) {
                String rest = methodName.substring(prefix.length());
                return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
            }
        }
        return methodName;
    }

    // ---------------------------------------------------------------- @Inject

    private void applyInjections(ClassNode target, ClassNode mixin, Set<AbstractInsnNode> inserted,
                                 Map<MethodNode, AbstractInsnNode> headEnds) {
        String mixinName = mixin.name.replace('/', '.');
        if (mixin.fields != null && !mixin.fields.isEmpty()) {
            throw fail("mixin " + mixinName + " declares fields; only @Inject handlers are supported");
        }
        List<MethodNode> original = new ArrayList<>(target.methods);
        for (MethodNode h : mixin.methods) {
            AnnotationNode inject = annotation(h.invisibleAnnotations, h.visibleAnnotations, INJECT);
            if (inject == null) {
                if (h.name.equals("<init>")) continue; // the mixin's own constructor is never used
                throw fail("method " + h.name + h.desc + " of mixin " + mixinName
                        + " has no @Inject; only @Inject handlers are supported");
            }
            String where = " (handler " + mixinName + "." + h.name + ")";
            List<String> selectors = value(inject, "method");
            List<AnnotationNode> ats = value(inject, "at");
            boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
            if (selectors == null || ats == null) {
                throw fail("@Inject needs method and at" + where);
            }

            MethodNode copy = copyHandler(h, mixin, target, simpleName(mixin.name) + "$" + h.name, where);
            target.methods.add(copy);

            int injected = 0;
            for (String selector : selectors) {
                int paren = selector.indexOf('(');
                String name = paren < 0 ? selector : selector.substring(0, paren);
                String desc = paren < 0 ? null : selector.substring(paren);
                List<MethodNode> found = new ArrayList<>();
                List<MethodNode> fitting = new ArrayList<>();
                for (MethodNode m : original) {
                    if (m.name.equals(name) && (desc == null || m.desc.equals(desc))) {
                        found.add(m);
                        if (handlerFits(h, m)) fitting.add(m);
                    }
                }
                if (found.isEmpty()) {
                    throw fail("target method " + selector + " not found in " + target.name.replace('/', '.') + where);
                }
                if (fitting.isEmpty()) {
                    StringBuilder descs = new StringBuilder();
                    for (MethodNode m : found) descs.append(' ').append(m.name).append(m.desc).append((m.access & Opcodes.ACC_STATIC) != 0 ? " (static)" : "");
                    throw fail("handler " + h.name + h.desc + ((h.access & Opcodes.ACC_STATIC) != 0 ? " (static)" : "")
                            + " does not fit target method(s)" + descs
                            + ": needs the same static-ness, parameters = none or all of the target's, then "
                            + "CallbackInfo (void target) or CallbackInfoReturnable" + where);
                }
                for (MethodNode m : fitting) {
                    for (AnnotationNode at : ats) {
                        String point = value(at, "value");
                        injectCall(target, m, copy, point, cancellable, inserted, headEnds, where);
                        injected++;
                    }
                }
            }
            if (injected == 0) {
                throw fail("no injection point found" + where);
            }
        }
    }

    /** Whether handler h can be called from target method m. */
    private static boolean handlerFits(MethodNode h, MethodNode m) {
        if (((h.access ^ m.access) & Opcodes.ACC_STATIC) != 0) return false;
        if (Type.getReturnType(h.desc).getSort() != Type.VOID) return false;
        Type[] hArgs = Type.getArgumentTypes(h.desc);
        Type[] mArgs = Type.getArgumentTypes(m.desc);
        boolean returnsValue = Type.getReturnType(m.desc).getSort() != Type.VOID;
        if (hArgs.length == 0 || !hArgs[hArgs.length - 1].getInternalName().equals(returnsValue ? CIR : CI)) return false;
        if (hArgs.length - 1 == 0) return true;
        if (hArgs.length - 1 != mArgs.length) return false;
        for (int i = 0; i < mArgs.length; i++) {
            if (!hArgs[i].equals(mArgs[i])) return false;
        }
        return true;
    }

    /** Copies a handler into the target under a new private name, pointing the mixin's own type at the target. */
    private static MethodNode copyHandler(MethodNode h, ClassNode mixin, ClassNode target, String newName, String where) {
        if (findMethod(target, newName, h.desc) != null) {
            throw fail("target " + target.name.replace('/', '.') + " already has a method " + newName + where);
        }
        MethodNode copy = new MethodNode(Opcodes.ASM9, (h.access & Opcodes.ACC_STATIC) | Opcodes.ACC_PRIVATE
                | Opcodes.ACC_SYNTHETIC, newName, h.desc, h.signature, h.exceptions.toArray(new String[0]));
        h.accept(copy);
        copy.visibleAnnotations = null;
        copy.invisibleAnnotations = null;
        copy.visibleParameterAnnotations = null;
        copy.invisibleParameterAnnotations = null;
        String mixinDesc = "L" + mixin.name + ";";
        String targetDesc = "L" + target.name + ";";
        for (AbstractInsnNode insn : copy.instructions) {
            if (insn instanceof FieldInsnNode f && f.owner.equals(mixin.name)) {
                throw fail("handler uses the mixin's field " + f.name + "; not supported" + where);
            } else if (insn instanceof MethodInsnNode mi && mi.owner.equals(mixin.name)) {
                throw fail("handler calls the mixin's method " + mi.name + "; not supported" + where);
            } else if (insn instanceof TypeInsnNode t && t.desc.equals(mixin.name)) {
                t.desc = target.name;
            } else if (insn instanceof LdcInsnNode l && l.cst instanceof Type t && t.getDescriptor().equals(mixinDesc)) {
                l.cst = Type.getType(targetDesc);
            } else if (insn instanceof InvokeDynamicInsnNode indy) {
                for (Object arg : indy.bsmArgs) {
                    if (arg instanceof Handle handle && handle.getOwner().equals(mixin.name)) {
                        throw fail("handler uses a lambda or method reference of the mixin; not supported" + where);
                    }
                }
            }
        }
        if (copy.localVariables != null) {
            for (LocalVariableNode lv : copy.localVariables) {
                if (lv.desc.equals(mixinDesc)) lv.desc = targetDesc;
            }
        }
        return copy;
    }

    /** Inserts a call of the copied handler into target method m at HEAD, TAIL or RETURN. */
    private static void injectCall(ClassNode target, MethodNode m, MethodNode handler, String point, boolean cancellable,
                                   Set<AbstractInsnNode> inserted, Map<MethodNode, AbstractInsnNode> headEnds,
                                   String where) {
        if (m.instructions.size() == 0) {
            throw fail("target method " + m.name + m.desc + " has no code" + where);
        }
        List<AbstractInsnNode> points = new ArrayList<>();
        if ("HEAD".equals(point)) {
            if (m.name.equals("<init>")) {
                throw fail("@At(\"HEAD\") in a constructor is not supported; use RETURN" + where);
            }
        } else if ("RETURN".equals(point) || "TAIL".equals(point)) {
            for (AbstractInsnNode insn : m.instructions) {
                if (insn.getOpcode() >= Opcodes.IRETURN && insn.getOpcode() <= Opcodes.RETURN && !inserted.contains(insn)) {
                    points.add(insn);
                }
            }
            if (points.isEmpty()) {
                throw fail("target method " + m.name + m.desc + " has no return" + where);
            }
            if ("TAIL".equals(point)) {
                points = List.of(points.get(points.size() - 1));
            }
        } else {
            throw fail("@At(\"" + point + "\") is not supported (HEAD, TAIL, RETURN)" + where);
        }

        if (points.isEmpty()) { // HEAD: after the HEAD code already injected, so handlers run in declaration order
            InsnList code = callbackCode(target, m, handler, false, cancellable, inserted);
            AbstractInsnNode last = code.getLast();
            AbstractInsnNode after = headEnds.get(m);
            if (after == null) m.instructions.insert(code); else m.instructions.insert(after, code);
            headEnds.put(m, last);
        } else {
            for (AbstractInsnNode p : points) {
                m.instructions.insertBefore(p, callbackCode(target, m, handler, true, cancellable, inserted));
            }
        }
    }

    private static InsnList callbackCode(ClassNode target, MethodNode m, MethodNode handler, boolean atReturn,
                                         boolean cancellable, Set<AbstractInsnNode> inserted) {
        boolean isStatic = (m.access & Opcodes.ACC_STATIC) != 0;
        Type ret = Type.getReturnType(m.desc);
        boolean returnsValue = ret.getSort() != Type.VOID;
        String cbType = returnsValue ? CIR : CI;
        InsnList c = new InsnList();

        int valueLocal = -1;
        if (atReturn && returnsValue) { // the return value is on the stack: keep it for the CallbackInfoReturnable
            valueLocal = m.maxLocals;
            m.maxLocals += ret.getSize();
            c.add(new VarInsnNode(ret.getOpcode(Opcodes.ISTORE), valueLocal));
        }
        int cbLocal = m.maxLocals;
        m.maxLocals += 1;
        c.add(new TypeInsnNode(Opcodes.NEW, cbType));
        c.add(new InsnNode(Opcodes.DUP));
        c.add(new LdcInsnNode(m.name));
        c.add(new InsnNode(cancellable ? Opcodes.ICONST_1 : Opcodes.ICONST_0));
        if (valueLocal >= 0) {
            c.add(new VarInsnNode(ret.getOpcode(Opcodes.ILOAD), valueLocal));
            box(c, ret);
            c.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, cbType, "<init>", "(Ljava/lang/String;ZLjava/lang/Object;)V", false));
        } else {
            c.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, cbType, "<init>", "(Ljava/lang/String;Z)V", false));
        }
        c.add(new VarInsnNode(Opcodes.ASTORE, cbLocal));

        if (!isStatic) c.add(new VarInsnNode(Opcodes.ALOAD, 0));
        if (Type.getArgumentTypes(handler.desc).length > 1) {
            int slot = isStatic ? 0 : 1;
            for (Type arg : Type.getArgumentTypes(m.desc)) {
                c.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
                slot += arg.getSize();
            }
        }
        c.add(new VarInsnNode(Opcodes.ALOAD, cbLocal));
        boolean itf = (target.access & Opcodes.ACC_INTERFACE) != 0;
        c.add(new MethodInsnNode(isStatic ? Opcodes.INVOKESTATIC : Opcodes.INVOKESPECIAL, target.name, handler.name, handler.desc, itf));

        if (atReturn) {
            if (returnsValue) { // return the (possibly replaced) value
                c.add(new VarInsnNode(Opcodes.ALOAD, cbLocal));
                c.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
                unbox(c, ret);
            }
        } else if (cancellable) {
            LabelNode proceed = new LabelNode();
            c.add(new VarInsnNode(Opcodes.ALOAD, cbLocal));
            c.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CI, "isCancelled", "()Z", false));
            c.add(new JumpInsnNode(Opcodes.IFEQ, proceed));
            if (returnsValue) {
                c.add(new VarInsnNode(Opcodes.ALOAD, cbLocal));
                c.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
                unbox(c, ret);
            }
            InsnNode earlyReturn = new InsnNode(returnsValue ? ret.getOpcode(Opcodes.IRETURN) : Opcodes.RETURN);
            inserted.add(earlyReturn);
            c.add(earlyReturn);
            c.add(proceed);
        }
        return c;
    }

    private static final String[][] BOXES = {
        // sort index -> {box class, unbox method}
        null, {"java/lang/Boolean", "booleanValue"}, {"java/lang/Character", "charValue"}, {"java/lang/Byte", "byteValue"},
        {"java/lang/Short", "shortValue"}, {"java/lang/Integer", "intValue"}, {"java/lang/Float", "floatValue"},
        {"java/lang/Long", "longValue"}, {"java/lang/Double", "doubleValue"},
    };

    private static void box(InsnList c, Type t) {
        if (t.getSort() >= Type.BOOLEAN && t.getSort() <= Type.DOUBLE) {
            String box = BOXES[t.getSort()][0];
            c.add(new MethodInsnNode(Opcodes.INVOKESTATIC, box, "valueOf", "(" + t.getDescriptor() + ")L" + box + ";", false));
        }
    }

    private static void unbox(InsnList c, Type t) {
        if (t.getSort() >= Type.BOOLEAN && t.getSort() <= Type.DOUBLE) {
            String[] box = BOXES[t.getSort()];
            c.add(new TypeInsnNode(Opcodes.CHECKCAST, box[0]));
            c.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, box[0], box[1], "()" + t.getDescriptor(), false));
        } else if (!t.getDescriptor().equals("Ljava/lang/Object;")) {
            c.add(new TypeInsnNode(Opcodes.CHECKCAST, t.getInternalName()));
        }
    }

    // ---------------------------------------------------------------- class files

    private Path classFile(String internalName) {
        return classesDir.resolve(internalName + ".class");
    }

    private ClassNode readClass(String internalName) throws IOException {
        Path file = classFile(internalName);
        if (!Files.isRegularFile(file)) return null;
        ClassNode node = new ClassNode(Opcodes.ASM9);
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    private static boolean isWoven(ClassNode node) {
        if (node.attrs == null) return false;
        for (Attribute a : node.attrs) {
            if (a.type.equals(WOVEN_ATTRIBUTE)) return true;
        }
        return false;
    }

    private static MethodNode findMethod(ClassNode node, String name, String desc) {
        for (MethodNode m : node.methods) {
            if (m.name.equals(name) && m.desc.equals(desc)) return m;
        }
        return null;
    }

    private static AnnotationNode annotation(List<AnnotationNode> invisible, List<AnnotationNode> visible, String desc) {
        for (List<AnnotationNode> list : List.of(invisible == null ? List.<AnnotationNode>of() : invisible,
                visible == null ? List.<AnnotationNode>of() : visible)) {
            for (AnnotationNode a : list) {
                if (a.desc.equals(desc)) return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode a, String name) {
        if (a.values == null) return null;
        for (int i = 0; i < a.values.size(); i += 2) {
            if (a.values.get(i).equals(name)) return (T) a.values.get(i + 1);
        }
        return null;
    }

    private static String simpleName(String internalName) {
        return internalName.substring(internalName.lastIndexOf('/') + 1);
    }

    /** The woven marker attribute. */
    private static final class WovenAttribute extends Attribute {
        private final byte[] content;

        WovenAttribute(byte[] content) {
            super(WOVEN_ATTRIBUTE);
            this.content = content;
        }

        @Override
        protected ByteVector write(ClassWriter classWriter, byte[] code, int codeLength, int maxStack, int maxLocals) {
            return new ByteVector(content.length).putByteArray(content, 0, content.length);
        }
    }

    /** Computes frames; finds common superclasses from class files, never by loading classes. */
    private final class FrameComputingWriter extends ClassWriter {
        FrameComputingWriter() {
            super(ClassWriter.COMPUTE_FRAMES);
        }

        @Override
        protected String getCommonSuperClass(String type1, String type2) {
            if (type1.equals(type2)) return type1;
            if (isInterface(type1) || isInterface(type2)) return "java/lang/Object";
            List<String> chain2 = superChain(type2);
            for (String t : superChain(type1)) {
                if (chain2.contains(t)) return t;
            }
            return "java/lang/Object";
        }
    }

    private boolean isInterface(String name) {
        return "I".equals(info(name)[1]);
    }

    private List<String> superChain(String name) {
        List<String> chain = new ArrayList<>();
        for (String t = name; t != null; t = info(t)[0]) {
            chain.add(t);
        }
        if (!chain.contains("java/lang/Object")) chain.add("java/lang/Object");
        return chain;
    }

    /** {superName or null, "I" for an interface or ""}, read from the classes directory or the classpath. */
    private String[] info(String name) {
        return classInfo.computeIfAbsent(name, n -> {
            byte[] bytes = classBytes(n);
            if (bytes == null || n.equals("java/lang/Object")) return new String[] {null, ""};
            ClassReader reader = new ClassReader(bytes);
            return new String[] {reader.getSuperName(), (reader.getAccess() & Opcodes.ACC_INTERFACE) != 0 ? "I" : ""};
        });
    }

    private byte[] classBytes(String name) {
        try {
            Path file = classFile(name);
            if (Files.isRegularFile(file)) return Files.readAllBytes(file);
            String resource = name + ".class";
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            InputStream found = context != null ? context.getResourceAsStream(resource) : null;
            if (found == null) found = ClassLoader.getSystemResourceAsStream(resource);
            if (found == null) return null;
            try (InputStream in = found) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
